/*
 * Contract for a pull gesture: a readiness check, pull movement, release with offsets, the action
 * itself, reset, and the edge being pulled.
 */
package unnamed;

public interface PullAction {
    boolean isReadyToPull();
    void onPull(float downX, float downY);
    void onReleaseToAction(float upOffsetX, float upOffsetY);
    void onAction();
    void onReset();
    int getPullEdge();
}

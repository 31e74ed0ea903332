/*
 * View callbacks, extending BaseView, for a load that completes or fails with a Throwable.
 */
package unnamed;

public interface LoadView extends BaseView {
    void onComplete3();
    void onError5(Throwable t);
}

/*
 * Declares three lifecycle hooks, for resume, pause and destroy, for implementers to receive.
 */
package unnamed;

public interface LifecycleCallbacks
{
    void onResume();

    void onPause();

    void onDestroy();
}

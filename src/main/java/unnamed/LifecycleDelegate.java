package unnamed;

/**
 * Follows the page's resume and pause, for parts of the page (banners, players) that need them.
 */
public interface LifecycleDelegate {

    void onResume();

    void onPause();

    boolean isResumed();
}

package unnamed;

import java.util.List;

/**
 * Follows the page's resume and pause, for parts of the page (banners, players) that need them.
 */
public interface LifecycleDelegate {

    void onResume();

    void onPause();

    boolean isResumed();

    /** The parts of the page told of each resume and pause; the page adds and clears them. */
    List<PlaybackLifecycle> getObservers();
}

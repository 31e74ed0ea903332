/*
 * Holds the page's resumed flag and forwards each resume and pause to the playback observers.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps whether the page is resumed, and passes each resume and pause on to its observers.
 */
public class DefaultLifecycleDelegate implements LifecycleDelegate {

    private boolean mResumed;

    /**
     * Copy-on-write lets an observer be added or removed during a callback without breaking the
     * loop in progress.
     */
    private final List<PlaybackLifecycle> mObservers = new CopyOnWriteArrayList<>();

    @Override
    public void onResume() {
        // The flag is set before observers are told, so an observer reading isResumed sees the new
        // state.
        mResumed = true;
        for (PlaybackLifecycle observer : mObservers) {
            observer.onResume();
        }
    }

    @Override
    public void onPause() {
        mResumed = false;
        for (PlaybackLifecycle observer : mObservers) {
            observer.onPause();
        }
    }

    @Override
    public boolean isResumed() {
        return mResumed;
    }

    @Override
    public List<PlaybackLifecycle> getObservers() {
        return mObservers;
    }
}

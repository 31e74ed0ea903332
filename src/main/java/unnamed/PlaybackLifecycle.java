/*
 * Implementations react to onPause and onResume; the interface holds no state.
 */
package unnamed;

/**
 * 暂停，重启回调
 */
public interface PlaybackLifecycle {
    void onPause();

    void onResume();
}

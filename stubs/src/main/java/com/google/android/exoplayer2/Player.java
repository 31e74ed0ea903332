// Stand-in for ExoPlayer 2's Player interface: playback states, repeat modes and the listener the app registers.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    PlaybackException getPlayerError();
}

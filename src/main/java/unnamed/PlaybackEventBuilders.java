/*
 * Static factory that returns a new PlaybackStateEvent builder on each call.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public abstract class PlaybackEventBuilders {

    public static PlaybackStateEvent.Builder newBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}

/*
 * Static helper that returns a new platform PlaybackErrorEvent builder on each call.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorBuilderFactory {
   public static PlaybackErrorEvent.Builder newBuilder() {
      return new PlaybackErrorEvent.Builder();
   }
}

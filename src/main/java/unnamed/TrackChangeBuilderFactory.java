/*
 * Creates a media metrics TrackChangeEvent builder for the given track type.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public abstract class TrackChangeBuilderFactory {

    public static TrackChangeEvent.Builder newBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }
}

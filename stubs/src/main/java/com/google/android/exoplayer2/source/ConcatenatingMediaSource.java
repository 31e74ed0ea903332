// Stand-in for ExoPlayer 2's ConcatenatingMediaSource: plays the given sources one after another.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    /**
     * isAtomic is ignored; the real class then treats all sources as one item.
     */
    public ConcatenatingMediaSource(boolean isAtomic, MediaSource... mediaSources) {
        for (MediaSource source : mediaSources) {
            sources.add(source);
        }
    }

    @Override
    public List<MediaItem> getMediaItems() {
        List<MediaItem> items = new ArrayList<>();
        for (MediaSource source : sources) {
            items.addAll(source.getMediaItems());
        }
        return items;
    }
}

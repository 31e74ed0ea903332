// Stand-in for ExoPlayer 2's CacheEvictor type, as SimpleCache takes it.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}

// Stand-in for ExoPlayer 2's Cache type, as CacheDataSource.Factory takes it.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}

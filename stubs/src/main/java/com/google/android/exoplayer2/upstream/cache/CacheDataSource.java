// Stand-in for ExoPlayer 2's CacheDataSource: its Factory keeps the cache, the upstream factory and the flags.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    private CacheDataSource() {
    }

    /**
     * Only keeps its settings; unlike the real factory, it cannot create a data source.
     */
    public static final class Factory implements DataSource.Factory {
        public Cache cache;
        public DataSource.Factory upstreamDataSourceFactory;
        public int flags;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamDataSourceFactory = upstreamFactory;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}

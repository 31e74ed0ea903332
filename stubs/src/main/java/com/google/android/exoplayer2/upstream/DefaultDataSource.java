// Stand-in for ExoPlayer 2's DefaultDataSource: its Factory, over an upstream factory for network addresses.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSource {
    private DefaultDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public final Context context;
        public final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext();
            this.baseDataSourceFactory = baseDataSourceFactory;
        }
    }
}

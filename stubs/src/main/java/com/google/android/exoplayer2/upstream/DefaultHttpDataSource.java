// Stand-in for ExoPlayer 2's DefaultHttpDataSource: its Factory keeps the redirect setting (the MediaPlayer underneath fetches http itself).
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public boolean allowCrossProtocolRedirects;

        public Factory setAllowCrossProtocolRedirects(boolean allow) {
            allowCrossProtocolRedirects = allow;
            return this;
        }
    }
}

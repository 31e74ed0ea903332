// Stand-in for ExoPlayer 2's SimpleExoPlayer: the same MediaPlayer-based player as the ExoPlayer stand-in, built by its own Builder.
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer extends ExoPlayer {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    protected SimpleExoPlayer(Context context) {
        super(context);
    }
}

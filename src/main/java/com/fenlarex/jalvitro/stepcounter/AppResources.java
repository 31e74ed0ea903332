package com.fenlarex.jalvitro.stepcounter;

import com.fenlarex.R;

/**
 * The step counter's resources, as the app's R holds them.
 */
public final class AppResources {

    private AppResources() {
    }

    /** The silent loop that PlayerMusicService plays to keep counting in the background. */
    public static final int silent = R.raw.silent;
}

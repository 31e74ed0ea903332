// Stand-in for ExoPlayer 2's StandaloneDatabaseProvider: the cache index database of the app.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class StandaloneDatabaseProvider implements DatabaseProvider {
    public final Context context;

    public StandaloneDatabaseProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}

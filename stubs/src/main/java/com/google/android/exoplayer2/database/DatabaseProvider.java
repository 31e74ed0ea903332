// Stand-in for ExoPlayer 2's DatabaseProvider type, as SimpleCache takes it.
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {
}

/*
 * Lazily builds one process-wide ExoPlayer SimpleCache in a VideoCache folder under the external
 * cache directory, evicting least recently used data past 100 MB, and returns that cache on every
 * call.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Objects;

public class VideoCacheHolder {

    public static volatile SimpleCache instance;

    public static SimpleCache getCache(Context context) {
        // The volatile field and the second check inside the lock let concurrent first calls build
        // only one cache; context is used only on that first build.
        if (Objects.isNull(instance)) {
            synchronized (VideoCacheHolder.class) {
                if (Objects.isNull(instance)) {
                    LeastRecentlyUsedCacheEvictor lruCacheEvictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
                    File file = new File(context.getExternalCacheDir(), "VideoCache");
                    SimpleCache cache = new SimpleCache(file, lruCacheEvictor, new StandaloneDatabaseProvider(context));
                    instance = cache;
                }
            }
        }
        return instance;
    }
}

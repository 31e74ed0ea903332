/*
 * Process-wide mutable settings and lazily built singletons: static flags switch tracing and
 * caching, and optional providers override how caches are made. Trace calls reach a per-thread
 * TraceSectionTracker only while traceEnabled is set. getNetworkFetcher builds the fetcher once,
 * passing it the result of getNetworkCache, so flags and providers must be set before the first
 * fetch to take effect.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.AsyncUpdates;

import java.io.File;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieGlobals {
  public static boolean debugEnabled = false;
  public static boolean traceEnabled = false;
  public static boolean networkCacheEnabled = true;
  public static boolean compositionCacheEnabled = true;
  public static CacheFactory cacheFactory;
  public static CacheDirProvider fileCacheProvider;
  public static ThreadLocal<TraceSectionTracker> threadTraceStacks = new ThreadLocal<>();
  public static AsyncUpdates asyncUpdates = AsyncUpdates.AUTOMATIC;

  public static PerfTracer perfTracer = new DefaultPerfTracer();
  public static volatile NetworkFetcher networkFetcher;
  public static volatile NetworkCache networkCache;

  private LottieGlobals() {
  }

  public static void beginSection(String section) {
    if (traceEnabled) {
      getTraceStack().beginSection(section);
    }
  }

  /**
   * Returns 0f without touching the thread's tracker when tracing is off.
   */
  public static float endSection(String section) {
    return traceEnabled ? getTraceStack().endSection(section) : 0f;
  }

  public static boolean isTraceEnabled() {
    return traceEnabled;
  }

  public static PerfTracer getPerfTracer() {
    return perfTracer;
  }

  public static boolean isCompositionCacheEnabled() {
    return compositionCacheEnabled;
  }

  public static AsyncUpdates getAsyncUpdates() {
    return asyncUpdates;
  }

  /**
   * Each thread gets its own tracker on its first call, so a section begun on one thread must end
   * on that same thread.
   */
  public static TraceSectionTracker getTraceStack() {
    TraceSectionTracker traceSectionTracker = threadTraceStacks.get();
    if (traceSectionTracker == null) {
      traceSectionTracker = new TraceSectionTracker();
      threadTraceStacks.set(traceSectionTracker);
    }
    return traceSectionTracker;
  }

  public static File getNetworkCacheDir(Context context) {
    return new File(context.getCacheDir(), "lottie_network_cache");
  }

  /**
   * Returns null whenever networkCacheEnabled is false, even if a cache was built earlier.
   * Otherwise, double-checked locking on the volatile field builds one NetworkCache and publishes
   * it to other threads. The default provider captures the application context, not the caller's
   * context.
   */
  public static NetworkCache getNetworkCache(Context context) {
    if (!networkCacheEnabled) {
      return null;
    }
    Context appContext = context.getApplicationContext();
    if (networkCache == null) {
      synchronized (NetworkCache.class) {
        if (networkCache == null) {
          CacheDirProvider cacheDirProvider = fileCacheProvider == null
                  ? (() -> getNetworkCacheDir(appContext))
                  : fileCacheProvider;

          networkCache = new NetworkCache(cacheDirProvider);
        }
      }
    }
    return networkCache;
  }

  /**
   * The cache handed over is whatever getNetworkCache returns at that moment, which is null if
   * caching is disabled. Later flag changes do not reach an existing fetcher.
   */
  public static NetworkFetcher getNetworkFetcher(Context context) {
    if (networkFetcher == null) {
      synchronized (NetworkFetcher.class) {
        if (networkFetcher == null) {
          CacheFactory cacheFactory1 = cacheFactory != null ? cacheFactory : new DefaultCacheFactory();

          networkFetcher = new NetworkFetcher(getNetworkCache(context), cacheFactory1);
        }
      }
    }
    return networkFetcher;
  }

}

/*
 * Keeps a single process-wide manager of an OkHttp disk cache, which is created on the first
 * getCache call in the app's external cache directory and reused afterwards, and lets callers wipe
 * its entries.
 */
package com.fenlarex.jalvitro.network.retrofit

import android.content.Context
import java.io.File
import java.io.IOException
import okhttp3.Cache

internal class HttpCacheManager private constructor() {

    private var cache: Cache? = null

    companion object {
        @Volatile
        private var instance: HttpCacheManager? = null

        /**
         * Double-checked locking on the volatile field makes concurrent first calls create only
         * one manager.
         */
        fun getInstance(): HttpCacheManager? {
            if (instance == null) {
                synchronized(HttpCacheManager::class.java) {
                    if (instance == null) {
                        instance = HttpCacheManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Does nothing until a cache has been created; I/O failures during eviction are only printed.
     */
    fun clearCache() {
        if (cache != null) {
            try {
                cache!!.evictAll()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun createCache(context: Context): Cache {
        //最大缓存空间10M
        val MAX_CACHE_SIZE = 1024 * 1024 * 10
        val httpCacheDirectory = File(context.externalCacheDir, "OkHttpCache")
        return Cache(httpCacheDirectory, MAX_CACHE_SIZE.toLong())
    }

    /**
     * The context is used only on the first call; later calls return the existing cache whatever
     * context is passed.
     */
    fun getCache(context: Context): Cache? {
        if (cache == null) {
            cache = createCache(context)
        }
        return cache
    }

}

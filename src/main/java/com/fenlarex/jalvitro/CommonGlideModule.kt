/*
 * Configures Glide for the whole app. Glide's module is set up without scanning the manifest for
 * other modules, and its memory cache is capped at 1024 * 1024 * 10 = 10,485,760 bytes. The
 * GlideUrl-to-InputStream loader is also swapped so that image downloads go through the OkHttp
 * client shared by ApiClient.
 */
package com.fenlarex.jalvitro

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

import unnamed.ApiClient

@GlideModule
class CommonGlideModule : AppGlideModule() {

    companion object {
        private const val DISK_CACHE_SIZE_BYTE = 1024 * 1024 * 10
    }

    /**
     * Returning false keeps Glide from reading AndroidManifest.xml for extra modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setMemoryCache(LruResourceCache(DISK_CACHE_SIZE_BYTE.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // replace drops the default GlideUrl loaders, so every GlideUrl load uses the shared
        // client rather than one of its own.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.OkHttpUrlLoaderFactory(ApiClient.instance.okHttpClient)
        )
    }
}

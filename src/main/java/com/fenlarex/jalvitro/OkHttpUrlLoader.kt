/*
 * Lets Glide fetch GlideUrl models through a supplied OkHttpClient. The factory builds a loader
 * around its client, and each loader pairs a cache key made from the full URL string with an
 * OkHttpStreamFetcher that streams the response body.
 */
package com.fenlarex.jalvitro

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.fenlarex.jalvitro.utils.LogUtil
import okhttp3.OkHttpClient
import unnamed.MethodTarget
import java.io.InputStream

/**
 * 自定义ModelLoader用以处理GlideUrl.
 */
class OkHttpUrlLoader(private val client: OkHttpClient?) :
    ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        glideUrl: GlideUrl, width: Int, height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // 以完整的glideUrl地址作为磁盘缓存的键
        return ModelLoader.LoadData(ObjectKey(glideUrl.toStringUrl()), OkHttpStreamFetcher(client, glideUrl))
    }

    /**
     * Returns true for every GlideUrl, so this loader accepts all of them.
     */
    override fun handles(glideUrl: GlideUrl): Boolean {
        return true
    }

    class OkHttpUrlLoaderFactory @MethodTarget constructor(private val client: OkHttpClient) :
        ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Each build returns a new loader, and all of them share the factory's client.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpUrlLoader(client)
        }

        /**
         * Teardown only writes an error-level log.
         */
        override fun teardown() {
            LogUtil.e("Image load OkHttpUrlLoader call teardown!")
        }
    }
}

/*
 * Builds one OkHttpClient per instance from a base builder whose timeouts depend on strict mode,
 * then attaches the shared HTTP cache, the externally registered interceptors and event listener,
 * a logging interceptor, and the project's error, time-sync and header interceptors. Application
 * interceptors run in the order added, so the registered ones run before logging and the header
 * interceptor runs last. Error and time-sync are network interceptors, so they only see requests
 * that actually go to the network, not responses served from the cache.
 */
package com.fenlarex.jalvitro.network.retrofit

import android.content.Context
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.ApiInterceptors
import unnamed.NetworkManager
import unnamed.RetryConfig

/**
 * [OkHttpClient] 客户端封装
 *
 */
internal class GatClient(context: Context) {

    /**
     * OkHttp's own silent retry on connection failure is disabled for this client.
     */
    val client: OkHttpClient =
        createBuilder()
            .cache(HttpCacheManager.getInstance()?.getCache(context))
            .retryOnConnectionFailure(false)
            .apply {
                // Null entries in the registered list are skipped, and a null list adds nothing.
                NetworkManager.getInterceptors()?.forEachIndexed { _, interceptor ->
                    interceptor?.let { this.addInterceptor(it) }
                }
                NetworkManager.getEventListener()?.let(
                    this::eventListener
                )
            }
            .addInterceptor(
                createLoggingInterceptor()
            )
            // 错误拦截器
            .addNetworkInterceptor(ApiInterceptors.createErrorInterceptor())
            // 时间戳同步
            .addNetworkInterceptor(
                ApiInterceptors.createTimeSyncInterceptor()
            )
            .addInterceptor(
                ApiInterceptors.createHeaderInterceptor(context)
            )
            .build()


    fun createBuilder(): OkHttpClient.Builder {
        // Outside strict mode the same RetryConfig value is used for all three timeouts and is
        // interpreted in seconds.
        return if (NetworkManager.isStrictMode()) {
            //严格模式下使用固定的较短超时
            OkHttpClient().newBuilder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
        } else OkHttpClient().newBuilder()
            .connectTimeout(RetryConfig.retryDelayMillis, TimeUnit.SECONDS)
            .readTimeout(RetryConfig.retryDelayMillis, TimeUnit.SECONDS)
            .writeTimeout(RetryConfig.retryDelayMillis, TimeUnit.SECONDS)
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // Strict mode turns logging off entirely; otherwise headers and full bodies are logged.
        logging.level =
            if (NetworkManager.isStrictMode()) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
        return logging
    }

    companion object {
        /**
         * Resolved once and shared through getCharset.
         */
        private val UTF8_CHARSET: Charset = Charset.forName("UTF-8")
        fun getCharset(): Charset {
            return UTF8_CHARSET
        }
    }
}

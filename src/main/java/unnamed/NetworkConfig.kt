package unnamed

import java.util.concurrent.TimeUnit

/**
 * The API client's network settings that the developer tools change at run time.
 */
object NetworkConfig {

    /** Connect, read and write timeouts of every later request, in seconds. */
    @JvmStatic
    fun setNetworkTimeOut(seconds: Int) {
        RetryConfig.retryDelayMillis = seconds.toLong()
        val client = ApiClient.getInstance()
        client.okHttpClient = client.okHttpClient.newBuilder()
            .connectTimeout(seconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(seconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(seconds.toLong(), TimeUnit.SECONDS)
            .build()
    }
}

/*
 * Builds three OkHttp interceptors. One reports throttling, timeout and server-error statuses to
 * LockManager. One attaches token, device, network, language and signature headers to each
 * outgoing request. One passes the response "date" header to DateTimeUtils. The header interceptor
 * signs with DateTimeUtils.currServerTime, the same object the sync interceptor updates, and
 * getLanguageCode and getUserAgent supply two of its headers.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.LocaleList

import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DateTimeUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.UuidUtils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * API请求拦截器配置
 */
object ApiInterceptors {
    
    /**
     * 创建错误检测拦截器
     */
    @JvmStatic
    fun createErrorInterceptor(): Interceptor {
        // The response is returned unchanged and only its status code is inspected, so an
        // exception thrown by proceed skips all recording.
        return Interceptor { chain: Interceptor.Chain ->
            val request = chain.request()
            val response = chain.proceed(request)

            val path = request.url.encodedPath

            val code = response.code
            when {
                // A 429 records the encoded path, such as "/api/v1/my/user_profile". A 408 or any
                // 5xx calls recordClick instead. Every other code, including other 4xx, records
                // nothing.
                code == 429 -> LockManager.recordPath(path)
                code == 408 -> LockManager.recordClick()
                code in 500..599 -> LockManager.recordClick()
            }
            response
        }
    }
    
    /**
     * 创建请求头拦截器
     */
    @JvmStatic
    fun createHeaderInterceptor(context: Context): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            addRequestHeaders(context, chain)
        }
    }

    /**
     * Token, device id, timestamp and version name are read first because the signature is
     * computed from them. The same values are then sent as x-token, x-device-id, x-ts and
     * x-client-version, so the request carries every input the signature was built from.
     */
    private fun addRequestHeaders(context: Context, chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = TokenManager.getInstance().getToken(context)
        val deviceId = DeviceIdManager.instance.resolveDeviceId()
        val netType = NetworkUtils.getNetType(context)
        val versionName = AndroidUtils.getInstance().getVersionName(context)
        val timestamp = DateTimeUtils.getInstance().currServerTime.toString()
        // versionName!! throws NullPointerException when no version name is available, which fails
        // the request before it is sent.
        val signature = RequestSignatureUtils.buildSignature(request, token, deviceId, timestamp, versionName!!)
        // addHeader appends, so a header already on the request is sent twice. Only User-Agent
        // uses header(), which replaces an existing value. netType!! below throws if the network
        // type is null.
        val requestBuilder = request
            .newBuilder()
            .addHeader("Content-Type", "application/json;charset=utf-8")
            .addHeader("versionCode", AndroidUtils.getInstance().getVersionCode(context))
            .addHeader("Accept-Encoding", "gzip, deflate")
            .addHeader("Connection", "keep-alive")
            .addHeader("Accept", "*/*")
            .addHeader("x-client-version", versionName)
            .addHeader("x-os-name", "Android")
            .addHeader("x-os-version", DeviceUtil.getInstance().getOsVersion())
            .addHeader("x-carrier", NetworkUtils.getCarrierCode(context))
            .addHeader("x-network-type", netType!!)
            .addHeader("x-request-id", UuidUtils.getRandomUUid())
            .addHeader("x-api-version", "")
            .addHeader("x-token", token)
            .addHeader("x-ts", timestamp)
            .addHeader("x-device-id", deviceId)
            .addHeader("x-sign", signature)
            .addHeader("x-language", getLanguageCode())
            .header("User-Agent", getUserAgent(context, netType))
        return chain.proceed(requestBuilder.build())
    }
    
    /**
     * 创建时间同步响应拦截器
     */
    @JvmStatic
    fun createTimeSyncInterceptor(): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            syncServerTime(chain)
        }
    }

    private fun syncServerTime(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val dateTimeUtils = DateTimeUtils.getInstance()
        // The header may be absent, in which case null is passed on to DateTimeUtils.
        dateTimeUtils.syncServerTime(response.header("date"))
        return response
    }
    
    /**
     * 获取语言代码
     */
    fun getLanguageCode(): String {
        // A factory set on ForceLocale overrides the system locale. Otherwise the first entry of
        // the default LocaleList is used.
        val locale = if (ForceLocale.getFactory() != null) {
            ForceLocale.getFactory()!!.invoke()
        } else {
            LocaleList.getDefault()[0]!!
        }
        // Any Chinese locale, such as zh-CN or zh-TW, maps to "cn". Every other language maps to
        // "en".
        return if ("zh" == locale.language) "cn" else "en"
    }
    
    /**
     * 构建 User-Agent
     */
    fun getUserAgent(context: Context, netType: String?): String {
        // Example: "ExampleApp/1.2.3 com.example/123 (Android 33; Google/Pixel 7; WIFI)". A null
        // netType appears literally as "null".
        return "ExampleApp/" + AndroidUtils.getInstance().getVersionName(context) + " " +
                AndroidUtils.getPackageName(context) + "/" + AndroidUtils.getInstance()
                .getVersionCode(context) + " " +
                "(Android " + Build.VERSION.SDK_INT + "; " +
                Build.BRAND + "/" + Build.MODEL + "; " + netType + ")"
    }
}

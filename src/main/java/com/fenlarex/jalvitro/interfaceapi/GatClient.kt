/*
 * Builds one OkHttpClient for each instance that stamps every outgoing request with client, device
 * and session headers plus an x-sign signature. The header interceptor calls addCommonHeader,
 * which gathers token, device id, server-time timestamp and network type. It then passes them
 * through setRequestHeader to createRequestHeaderBuilder, whose x-sign comes from createSign over
 * sorted query parameters, those same session values and, for POST or PUT, the plaintext body.
 * Subclasses can override the open hooks to change which headers are sent or which body text is
 * signed.
 */
package com.fenlarex.jalvitro.interfaceapi

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.fenlarex.jalvitro.interfaceapi.token.TokenManager
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DateTimeUtils
import com.fenlarex.jalvitro.utils.DeviceIdManager
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.UuidUtils
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import com.liulishuo.okdownload.core.interceptor.connect.HeaderInterceptor

open class GatClient(context: Context) {

    private val client: OkHttpClient

    /**
     * Application interceptors run in the order they are added, so the logging interceptor sees
     * each request before the common headers are attached; the network interceptor runs later,
     * next to the actual connection.
     */
    init {
        // 严格模式与否超时时间相同
        client = OkHttpClient().newBuilder()
                .connectTimeout(if (HttpMM.isStrictMode()) 10L else 10L, TimeUnit.SECONDS)
                .readTimeout(if (HttpMM.isStrictMode()) 10L else 10L, TimeUnit.SECONDS)
                .writeTimeout(if (HttpMM.isStrictMode()) 10L else 10L, TimeUnit.SECONDS)
                .addInterceptor(getHttpLoggingInterceptor())
                .addNetworkInterceptor(createBaseInterceptor(context))
                .addInterceptor(createAddHeaderInterceptor(context))
                .build()
    }

    /**
     * Only the language part of the first locale is checked, so zh-TW and zh-CN both give "cn",
     * and fr-FR gives "en".
     */
    private fun getLanguage(): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //sdk版本7.0以上
            LocaleList.getDefault().get(0)
        } else {
            // LocaleList needs API 24, so older devices fall back to the single default locale.
            Locale.getDefault()
        }
        return if ("zh" == locale.language) {
            "cn"
        } else "en"
    }

    /**
     * Returns the client built in init, so every caller shares its connection pool and
     * interceptors.
     */
    open fun okhttpClient(): OkHttpClient {
        return client
    }


    /**
     * *创建创建添加request header拦截器
     *
     * @param context            context
     * @return 请求拦截器
     */
    protected fun createAddHeaderInterceptor(context: Context): Interceptor {
        // Each call proceeds with a rebuilt copy of the request, so the caller's Request object
        // itself is not modified.
        return Interceptor { chain -> chain.proceed(addCommonHeader(context, chain.request())) }
    }

    /**
     * 添加公用的Http Header
     *
     * @param context     context
     */
    protected open fun addCommonHeader(context: Context, realRequest: Request): Request {
        // Values are read again on every request, so a new token or a server-time correction
        // applies to the next call without rebuilding the client.
        val token = TokenManager.getInstance().getToken(context)
        val deviceId = DeviceIdManager.getInstance().getDeviceId(context)
        val ts = DateTimeUtils.getInstance().currServerTime.toString()//服务器时间
        val androidUtil = AndroidUtils.getInstance()
        val netType = NetworkUtils.getNetType(context)
        return setRequestHeader(realRequest, androidUtil, context, "application/json; charset=UTF-8", netType, token, ts, deviceId)

    }

    protected open fun setRequestHeader(request: Request, androidUtil: AndroidUtils, context: Context, contentType: String, netType: String, token: String, ts: String, deviceId: String): Request {
        return createRequestHeaderBuilder(request, contentType, androidUtil, context, netType, token, ts, deviceId)
                .build()
    }

    protected  open fun createRequestHeaderBuilder(request: Request, contentType: String, androidUtil: AndroidUtils, context: Context, netType: String, token: String, ts: String, deviceId: String): Request.Builder {

        // addHeader appends rather than replaces, so a header the caller already set, such as
        // Content-Type, is sent twice; only User-Agent uses header() and overwrites. The x-sign
        // input uses the same token, ts and deviceId sent in x-token, x-ts and x-device-id, so the
        // receiver can recompute it.
        return request.newBuilder()
                .addHeader("Content-Type", contentType)
                .addHeader("versionCode", androidUtil.getVersionCode(context))
                .addHeader("Accept-Encoding", "gzip, deflate")
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "*/*")
                .addHeader("x-client-version", androidUtil.getVersionName(context))
                .addHeader("x-os-name", "Android")
                .addHeader("x-os-version", DeviceUtil.getInstance().osVersion)
                .addHeader("x-carrier", NetworkUtils.getCarrierCode(context))
                .addHeader("x-network-type", netType)
                .addHeader("x-request-id", UuidUtils.getRandomUUid()) //必须
                .addHeader("x-api-version", "")
                .addHeader("x-token", token)
                .addHeader("x-ts", ts)
                .addHeader("x-device-id", deviceId)
                .addHeader("x-sign", createSign(request, token, deviceId, ts))
                .addHeader("x-language", getLanguage()) //默认跟随系统
                .header("User-Agent", getUserAgent(context, netType))
    }

    /**
     * 判断request的body是否是纯文本形式
     * @param buffer
     * @return
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        // At most 64 bytes and 16 code points are inspected; a non-whitespace control character
        // anywhere in them makes the body count as non-text.
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            // copyTo leaves the source buffer unread, so getRequestBodyStr can still read the full
            // body afterwards.
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // A multi-byte character cut off at the 64-byte boundary ends up here and makes the
            // body count as non-text.
            return false // Truncated UTF-8 sequence.
        }

    }

    private fun getUserAgent(context: Context, netType: String): String {

        // Produces a string of the form "GatApp/<versionName> <package>/<versionCode> (Android 30;
        // <brand>/<model>; <netType>)".
        return "GatApp/" + AndroidUtils.getInstance().getVersionName(context) + " " + AndroidUtils.getPackageName(context) + "/" +
                AndroidUtils.getInstance().getVersionCode(context) +
                " (Android " + Build.VERSION.SDK_INT + "; " + Build.BRAND + "/" + Build.MODEL + "; " + netType + ")"

    }

    /**
     * 签名的参数
     * 1，请求的参数进行签名。
     * 2，body。GET没有body的。POST put 会有body
     */
    protected fun createSign(request: Request, token: String, deviceId: String, ts: String): String {
        var bodyString: String? = null   //post参数主体
        val paramNames: Set<String> = request.url.queryParameterNames //get参数组装
        // The signed map is ordered by ParamComparator rather than by position in the URL.
        val paramsMap = TreeMap<String, String>(ParamComparator())
        for (name in paramNames) {

            val value = request.url.queryParameter(name)
            // Empty parameters are skipped, and for a repeated name queryParameter yields only its
            // first value.
            if (value != null && !value.isEmpty()) {
                paramsMap[name] = value
            }
        }

        // These keys are written after the query parameters, so a query parameter with the same
        // name is overwritten; an empty token is left out, while ts and device id are always
        // signed.
        if (!TextUtils.isEmpty(token)) {
            paramsMap["x-token"] = token
        }
        paramsMap["x-ts"] = ts
        paramsMap["x-device-id"] = deviceId

        // Other methods, such as GET or DELETE, are signed with a null body.
        val isPost = "POST".equals(request.method, ignoreCase = true)
        val isPut = "PUT".equals(request.method, ignoreCase = true)
        if (isPost || isPut) { //post 的情况
            try {
                bodyString = getRequestBodyStr(request.body)  //post  json
            } catch (e: IOException) {
                // A body that cannot be read leaves bodyString null, so the request is still
                // signed, only without its body.
                e.printStackTrace()
            }

        }

        //签名内容
        val signParams: String = MD5Util.getSign(paramsMap, "", bodyString)
        return signParams
    }

    /**
     * 获取post请求body的json字符串
     *
     * @param requestBody
     * @return
     */
    @Throws(IOException::class)
    protected open fun getRequestBodyStr(requestBody: RequestBody?): String? {

        var jsonParams: String? = null
        // A length of 0, or -1 when the length is unknown, yields null, as does a body that
        // isPlaintext rejects.
        if (requestBody != null && requestBody.contentLength() > 0) {
            val buffer = Buffer()
            try {
                requestBody.writeTo(buffer)
                if (isPlaintext(buffer)) {
                    jsonParams = buffer.readString(utf8)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return jsonParams
    }

    protected fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {

        val logInterceptor = HttpLoggingInterceptor()
        // BODY logs full headers and bodies, including x-token; strict mode turns logging off.
        logInterceptor.level = if (HttpMM.isStrictMode()) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
        return logInterceptor
    }

    /**
     * The Date header may be absent, in which case syncServerTime receives null.
     */
    private fun syncTime(networkResponse: Response) {
        //同步服务器时间
        DateTimeUtils.getInstance().syncServerTime(networkResponse.header("Date"))

    }

    protected fun createBaseInterceptor(context: Context): Interceptor {
        // The interceptor gets this instance, so it can reach the client's members.
        return NetworkInterceptor(this, context)
    }

    companion object {

        private val utf8 = Charset.forName("UTF-8")

        /** The charset request bodies are read in for signing. */
        val charset: Charset
            get() = utf8
        /**
         * only-if-cached with a three-day maxStale lets a cached response up to three days past
         * expiry be served without touching the network.
         */
        private val offlineCacheControl = CacheControl.Builder().onlyIfCached().maxStale(3, TimeUnit.DAYS).build()
    }
}

/*
 * Sends signed requests through a dedicated OkHttpClient. addCommonHeader gathers the token,
 * device id and server time, then passes them to setRequestHeader. That calls
 * createRequestHeaderBuilder, which copies the request with client, token, timestamp and signature
 * headers, and setRequestHeader then adds the gzip encoding header. getRequestBodyStr turns a body
 * into text by writing out its raw bytes as numbers.
 */
package com.fenlarex.jalvitro.interfaceapi

import android.content.Context

import com.fenlarex.jalvitro.interfaceapi.token.TokenManager
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DateTimeUtils
import com.fenlarex.jalvitro.utils.DeviceIdManager
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.UuidUtils

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import okio.Buffer

class GatDataClient(context: Context) : GatClient(context) {

    private val client2: OkHttpClient = OkHttpClient().newBuilder().apply {
        // strict mode is queried, but both modes use the same timeouts
        connectTimeout(if (HttpMM.isStrictMode()) 10L else 10L, TimeUnit.SECONDS)
        readTimeout(if (HttpMM.isStrictMode()) 10L else 10L, TimeUnit.SECONDS)
        writeTimeout(if (HttpMM.isStrictMode()) 10L else 10L, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order they were added. So the logging
        // interceptor wraps the header interceptor and sees the request before its headers are
        // added. The network interceptor runs nearer the connection, after both.
        addInterceptor(getHttpLoggingInterceptor())
        addNetworkInterceptor(createBaseInterceptor(context))
        addInterceptor(createAddHeaderInterceptor(context))
    }.build()


    override fun addCommonHeader(context: Context, realRequest: Request): Request {
        val token = TokenManager.getInstance().getToken(context)
        val deviceId = DeviceIdManager.getInstance().getDeviceId(context)
        val ts = DateTimeUtils.getInstance().currServerTime.toString()
        val instance = AndroidUtils.getInstance()
        val setRequestHeader = setRequestHeader(
            realRequest, instance, context, "text/plain; charset=UTF-8",
            NetworkUtils.getNetType(context), token, ts, deviceId
        )
        return setRequestHeader
    }

    override fun okhttpClient(): OkHttpClient {
        return client2
    }

    override fun createRequestHeaderBuilder(
        request: Request,
        contentType: String,
        instance: AndroidUtils,
        context: Context,
        netType: String,
        token: String,
        ts: String,
        deviceId: String
    ): Request.Builder {
        // addHeader appends rather than replaces, so a header the caller already set is sent
        // twice. x-request-id is a new UUID on every call. x-sign is computed from the request
        // before these headers exist, using the same ts sent as x-ts.
        return request.newBuilder()
            .addHeader("Content-Type", contentType)
            .addHeader("Connection", "keep-alive")
            .addHeader("Accept", "*/*")
            .addHeader("x-client-version", instance.getVersionName(context))
            .addHeader("x-os-name", "Android")//系统名称
            .addHeader("x-request-id", UuidUtils.getRandomUUid())//请求流水号
            .addHeader("x-token", token)//登录token
            .addHeader("x-ts", ts)
            .addHeader("x-device-id", deviceId)//设备ID
            .addHeader("x-sign", createSign(request,token,deviceId,ts))//签名

    }

    override fun setRequestHeader(
        request: Request,
        instance: AndroidUtils,
        context: Context,
        contentType: String,
        netType: String,
        token: String,
        ts: String,
        deviceId: String
    ): Request {
        return createRequestHeaderBuilder(request,contentType,instance,context,netType,token,ts,deviceId)
            .addHeader("Content-Encoding", "gzip")
            .build()
    }

    override fun getRequestBodyStr(body: RequestBody?): String? {
        var buffer: Buffer? = null
        // A null body returns null here. An unknown length (-1) or an empty body skips the if and
        // also returns null.
        val contentLength = body?.contentLength() ?: return null
        if (body != null && contentLength > 0) {
            buffer = Buffer()
            try {
                body.writeTo(buffer)
                // The array is sized from the declared length. If the body writes fewer bytes,
                // readFully throws an EOFException, which is caught, so the method returns null.
                val byteArray = ByteArray(contentLength.toInt())
                buffer.readFully(byteArray)
                return getByteString(byteArray)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Each byte is appended as a signed decimal with no separator. For example, bytes 72, 105 give
     * "72105", and a byte 0xFF gives "-1".
     */
    private fun getByteString(buffer: ByteArray): String? {
        val all = StringBuffer()
        for (b in buffer) {
            all.append(b)
        }
        return all.toString()
    }


}

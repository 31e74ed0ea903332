/*
 * Wraps each request in the interceptor chain. It measures the elapsed milliseconds from entry,
 * and after the response arrives it reports the URL, total time, HTTP status and the pre-proceed
 * time through TrackReporter. If proceed throws, the exception propagates and nothing is reported.
 */
package com.fenlarex.jalvitro.interfaceapi

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class TrackIntercept(mContext: Context) : Interceptor {

    private val context: Context = mContext


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val taskRunning = System.nanoTime()

        val request = chain.request()

        // Covers only the time to read chain.request(), before any network work.
        val requestRunning  = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - taskRunning)

        val response = chain.proceed(request)
        val code = response.code
        // Measured after proceed returns, so it includes the rest of the chain and the network
        // exchange up to the response headers.
        val taskTotalRuntime =  TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - taskRunning)

        // Arguments go in this order: URL, total milliseconds, status code, then the pre-proceed
        // milliseconds.
        TrackReporter.report(
            context,
            request.url.toString(),
            "$taskTotalRuntime",
            code.toString(),
            "$requestRunning"
            )
        return response

    }
}

/*
 * Creates one OkHttp event listener per call. Each listener carries a sequential call id, carrier
 * code, network type and full URL in a string map, plus the nanoTime at creation, for
 * GatCallEventListener to use.
 */
package com.fenlarex.jalvitro.interfaceapi

import android.content.Context
import com.fenlarex.jalvitro.utils.NetworkUtils
import okhttp3.Call
import okhttp3.EventListener
import java.util.concurrent.atomic.AtomicLong

class GatEventListenerFactory(context: Context) : EventListener.Factory {

    private val appContext = context
    /**
     * Starts at 1. Because the counter is atomic, concurrent calls each get a distinct id.
     */
    private val callIdCounter =  AtomicLong(1)

    override fun create(call: Call): EventListener {

        val callId: Long = callIdCounter.getAndIncrement()
        val urlFull = call.request().url.toString()

        val urlDetail = call.request().url.let {
            urlFull.substring(it.host.length)
        }

        val cacheMap: MutableMap<String, String> = HashMap()
        cacheMap["callId"] = callId.toString()
        cacheMap["cr"] = NetworkUtils.getCarrierCode(appContext)
        cacheMap["nt"] = NetworkUtils.getNetType(appContext)
        cacheMap["en"] = urlFull
        // The start time is taken here, when OkHttp creates the listener for the call, so timings
        // are measured from that point.
        return GatCallEventListener(appContext, System.nanoTime(), cacheMap)
    }

}

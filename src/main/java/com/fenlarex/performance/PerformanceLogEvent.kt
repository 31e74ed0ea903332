/*
 * Builds performance tracking events named performance_log, with factories for the app launch and
 * home page start timings.
 */
package com.fenlarex.performance

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

class PerformanceLogEvent(props: Properties) : TrackEvent<PerformanceLogEvent.Properties>("performance_log", props) {
    /**
     * Kept from shrinking so Gson still finds these fields under the serialized names shown.
     */
    @Keep
    class Properties(
        @SerializedName("type") val type: String,
        @SerializedName("content") val content: String? = null,
        @SerializedName("consume") val consume: Long? = null
    )


    companion object {
        /**
         * The type string tells the two timings apart, and the time itself is stored as consume.
         */
        @JvmStatic
        fun createHomePageStartTimeEvent(homePageStartTime: Long, content: String?): PerformanceLogEvent {
            return PerformanceLogEvent(Properties("home_page_start_time", content, homePageStartTime))
        }

        @JvmStatic
        fun createLogAppStartEvent(appStartTime: Long, content: String?): PerformanceLogEvent {
            return PerformanceLogEvent(Properties("app_launch_time", content, appStartTime))
        }
    }

}

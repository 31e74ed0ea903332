/*
 * Defines the data_collect event. After the Gson round trip, null fields are left out of the map
 * and collect_time is stored as a Double rather than a Long.
 */
package com.fenlarex.jalvitro.track.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

/**
 * 数据采集上传
 */
class DataCollectEvent(properties: Properties?) : TrackEvent<DataCollectEvent.Properties>("data_collect", properties) {
    @Keep
    class Properties(
        @SerializedName("collect_name")
        val name: String? = null,
        @SerializedName("collect_time")
        val time: Long? = null
    )
}

package com.fenlarex.jalvitro.live.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @Description: 直播间信息
 */
@Keep
data class LiveDataInfo(
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("live_id")
    val liveId: String? = null,
    @SerializedName("live_time")
    val liveTime: String?= null,
    @SerializedName("live_url")
    val liveUrl: String?= null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("status")
    val status: Int = 2,
)

package com.fenlarex.jalvitro.live.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @Description: 直播列表数据
 */
@Keep
data class LiveDataInfoList(
    @SerializedName("list")
    val list: List<LiveDataInfo>? = null,
)

package com.fenlarex.jalvitro.track.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

/**
 * 按钮点击
 */
class BtnClickEvent(properties: Properties?) : TrackEvent<BtnClickEvent.Properties>("btn_click", properties) {
    /**
     * @param btnName 按钮名称
     * @param btnDesc 按钮描述 可选字段
     */
    @Keep
    class Properties(
        @SerializedName("btn_name")
        val btnName: String,
        @SerializedName("desc")
        val btnDesc: String? = null
    )
}

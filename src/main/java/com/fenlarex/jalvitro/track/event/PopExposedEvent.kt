package com.fenlarex.jalvitro.track.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

/**
 * 弹窗曝光
 */
class PopExposedEvent(properties: Properties?) : TrackEvent<PopExposedEvent.Properties>("pop_exposed", properties) {
    /**
     * @param popType 弹窗类型
     * @param imgUrl 图片链接
     * @param linkPageUrl 链接
     * @param title 标题
     */
    @Keep
    class Properties(
        @SerializedName("pop_type")
        val popType: String,
        @SerializedName("img_url")
        val imgUrl: String? = null,
        @SerializedName("link_page_url")
        val linkPageUrl: String? = null,
        @SerializedName("\$title")
        val title: String? = null
    )
}

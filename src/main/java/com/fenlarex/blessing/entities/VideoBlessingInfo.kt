package com.fenlarex.blessing.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *伴你暖心小助手视频祝福信息
 */
@Keep
data class VideoBlessingInfo(@field:SerializedName("button_txt") val buttonTxt: String? = null,
                             @field:SerializedName("id") val id: String? = null,
                             @field:SerializedName("link_url") val linkUrl: String? = null,
                             @field:SerializedName("play_url") val playUrl: List<String?>? = null,
                             @field:SerializedName("share_obj") val shareInfo: ShareInfo? = null) : Serializable

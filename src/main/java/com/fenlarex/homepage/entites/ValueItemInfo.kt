package com.fenlarex.homepage.entites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 *  Description: 首页价值Item
 *
 */
@Keep
data class ValueItemInfo(

    @SerializedName("id")
    val id: String? = null,

    var tag: Int? = null,

    @SerializedName("btn_text")
    val btnText: String? = null,
    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("img_url")
    val imgUrl: String? = null,

    @SerializedName("link_url")
    val linkUrl: String? = null,

    @SerializedName("video_url")
    val videoUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("track_app_id")
    private val trackId: String? = null
) {

    // Falls back to the id when no track id is set
    fun getTrackId(): String = if (trackId.isNullOrEmpty()) id ?: "" else trackId
}

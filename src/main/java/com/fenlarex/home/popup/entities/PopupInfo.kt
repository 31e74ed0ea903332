/*
 * Holds the data for one home-screen popup as it is read from JSON by Gson, including its text,
 * colours, images, link or video target and several integer codes. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves that property null, and callers must
 * check before use.
 */
package com.fenlarex.home.popup.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class. SerializedName maps the
 * snake_case JSON keys onto these properties. The image width and height stay strings, so callers
 * parse them. Serializable lets whole instances go through Java serialization.
 */
@Keep
data class PopupInfo(
    @SerializedName("button_name") val buttonName: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("fg_img") val fgImg: String? = null,
    @SerializedName("fg_img_w") val fgImgWidth: String? = null,
    @SerializedName("fg_img_h") val fgImgHeight: String? = null,
    @SerializedName("bg_img") val bgImg: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("link_url") val linkUrl: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("rule") val rule: Int? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("bless_type") val blessType: Int? = null,
    @SerializedName("bless_name") val blessName: String? = null,
    @SerializedName("bless_track_name") val blessTrackName: String? = null,
    @SerializedName("display_mode") val displayMode: Int? = null,
    @SerializedName("title_color") val titleColor: String? = null,
    @SerializedName("sub_title_color") val subTitleColor: String? = null,
    @SerializedName("content_color") val contentColor: String? = null

) : Serializable

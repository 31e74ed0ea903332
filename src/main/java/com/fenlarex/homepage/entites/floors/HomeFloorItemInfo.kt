/*
 * Holds one item's fields as Gson reads them from snake_case JSON keys, and gives a non-null track
 * id built from trackId or appId.
 */
package com.fenlarex.homepage.entites.floors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields that Gson fills by reflection; viewType has
 * no SerializedName, so it matches a key by its field name; with trackId "" and appId null,
 * getTrackId returns "".
 */
@Keep
data class HomeFloorItemInfo(

    @SerializedName("app_id")
    val appId: String? = null,

    @SerializedName("track_app_id")
    private val trackId: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("img_w")
    val imgW: Int = 0,

    @SerializedName("img_h")
    val imgH: Int = 0,

    @SerializedName("img_url")
    val imgUrl: String? = null,

    @SerializedName("link_url")
    val linkUrl: String? = null,

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("foot_remark")
    val footRemark: String? = null,

    var viewType: Int = 0,

    @SerializedName("svc_fee_tag")
    var svcFeeTag: Int = 0
) {

    // Falls back to the app id when no track id is set
    fun getTrackId(): String = if (trackId.isNullOrEmpty()) appId ?: "" else trackId

}

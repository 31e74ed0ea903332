/*
 * Gson model for a homepage app entry, read through the serialized names below; @Keep stops
 * shrinking from renaming the fields that Gson reads by reflection.
 */
package com.fenlarex.homepage.entites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeAppInfo(
    @SerializedName("track_app_id")
    private val trackId: String? = null
) {

    fun getTrackId():String{
        // Falls back to the numeric id as text when track_app_id is null or empty, e.g. id 42
        // gives "42".
        return if(trackId.isNullOrEmpty()) id.toString() else trackId
    }

    @SerializedName("app_id")
    var id = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("img_url")
    var image: String? = null

    @SerializedName("link_url")
    var linkUrl: String? = null

    @SerializedName("ts")
    var ts: Long = 0

    @SerializedName("status")
    var status = 0

    @SerializedName("svc_fee_tag")
    var svcFeeTag = 0
}

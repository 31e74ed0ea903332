/*
 * Gson-mapped display entry whose getTrackId resolves the tracking id.
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName

data class DisplayItem(
    @SerializedName("app_id") val id: String? = "",
    val image: String? = "",
    @SerializedName("link_url") val linkUrl: String? = "",
    val width: Int?,
    val height: Int?,
    val title: String?,
    val desc: String?,
    @SerializedName("app_url") val appUrl: String,
    @SerializedName("action_type") val actionType: Int?,
    @SerializedName("track_app_id") private val trackId: String? = null,
    @SerializedName("foot_remark") val footRemark: String,
    val tags: List<String>,
    var eventPointName: String? = ""
) {
    // Falls back to the id when no track id is set
    fun getTrackId(): String {
        // An empty track id counts as missing too; if id is also null the result is an empty
        // string, so it never returns null.
        return if (trackId.isNullOrEmpty()) {
            id ?: ""
        } else {
            trackId
        }
    }

}

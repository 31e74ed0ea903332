/*
 * Holds one market activity that Gson maps from snake_case JSON keys; viewType is its only mutable
 * field.
 */
package com.fenlarex.homepage.entites.floors.def.market

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Act(
    @SerializedName("img_url")
    val imgUrl: String? = null,
    val title: String? = null,
    @SerializedName("app_id")
    val appId: String? = null,
    @SerializedName("track_app_id")
    private val trackId: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    var viewType: Int = 0,
) {

    // Falls back to the app id when no tracking id was sent
    fun getTrackId(): String {
        // A null or empty trackId defers to appId, and a null appId then yields an empty string.
        return if (trackId.isNullOrEmpty()) {
            appId ?: ""
        } else {
            trackId
        }
    }
}

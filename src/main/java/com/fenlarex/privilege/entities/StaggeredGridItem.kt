/*
 * Gson model of one staggered-grid tile: its id, image URL, image width and height, and link URL.
 */
package com.fenlarex.privilege.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StaggeredGridItem(
    val id: Int,
    @SerializedName("img_url") val imgUrl: String,
    @SerializedName("link_url") val linkUrl: String,
    @SerializedName("img_width") val imgWidth: Int,
    @SerializedName("img_height") val imgHeight: Int,
)

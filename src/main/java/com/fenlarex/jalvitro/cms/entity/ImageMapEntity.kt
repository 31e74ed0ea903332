/*
 * Gson model of one clickable image region with its link and resource name.
 */
package com.fenlarex.jalvitro.cms.entity

import android.graphics.RectF

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ImageMapEntity(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("resource_name")
    val resourceName: String? = null
) {
    /**
     * Starts as an empty RectF and is not computed from x, y, width and height in this class, so
     * it stays zero until assigned.
     */
    var rectF: RectF = RectF()

    override fun toString(): String {
        return "ImageMapEntity(x=$x, y=$y, width=$width, height=$height, linkUrl=$linkUrl, resourceName=$resourceName, rectF=$rectF)"
    }

}

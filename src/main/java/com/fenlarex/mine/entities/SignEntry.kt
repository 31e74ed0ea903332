/*
 * Holds a link URL and an image URL that Gson maps from link_url and image_url; either may be
 * null.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SignEntry constructor(
    @SerializedName(value="link_url") val linkUrl:String?=null,
    @SerializedName(value="image_url") val imageUrl:String?=null
)

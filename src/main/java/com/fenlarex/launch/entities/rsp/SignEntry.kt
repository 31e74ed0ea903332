/*
 * Gson-mapped pair of a link URL and an image URL, both nullable and defaulting to null.
 */
package com.fenlarex.launch.entities.rsp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SignEntry(
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null
)

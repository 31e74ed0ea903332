/*
 * Describes one recommendation entry that Gson maps from JSON; every field is nullable.
 */
package com.fenlarex.homepage.entites.floors.def.workplace

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Commend(
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("count") val count: Int?,
)

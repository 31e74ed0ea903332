package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One app of the workplace app zone.
 */
@Keep
data class App(
    val id: String? = null,
    val title: String? = null,
    val icon: String? = null,
    @SerializedName("link_url") val linkUrl: String? = null,
) : Serializable

package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The AI counselling entry of the health section; it is shown only with a help link.
 */
@Keep
data class PsyAi(
    val title: String? = null,
    val image: String? = null,
    @SerializedName("help_link_url") val helpLinkUrl: String? = null,
) : Serializable

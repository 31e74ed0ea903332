/*
 * Gson-mapped, Serializable model of an education section with a titled "more" link and a list of
 * Zone entries, each with a link, image, title and app id; isValid gates whether any entries are
 * present.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class EducationZone(
    val title: String? = null,
    @SerializedName("more_link_title")
    val moreLinkTitle: String? = null,
    @SerializedName("more_link_url")
    val moreLinkUrl: String? = null,
    val content: ArrayList<Zone>? = null
) : Serializable {

    inner class Zone(
        @SerializedName("link_url")
        val linkUrl: String? = null,
        val image: String? = null,
        val title: String? = null,
        @SerializedName("app_id")
        val appId: String? = null
    ) : Serializable

    /**
     * Equivalent to content being non-null and non-empty, so a missing or empty list both give
     * false.
     */
    val isValid: Boolean
        get() = !(content == null || content.isEmpty())
}

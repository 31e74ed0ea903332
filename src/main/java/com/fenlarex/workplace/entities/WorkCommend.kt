/*
 * Gson-mapped, serializable section with a title, an optional more link and a list of Commend
 * entries; isValid requires at least one entry.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WorkCommend(
    val title: String? = null,
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    val commends: ArrayList<Commend>? = null
) : Serializable {

    /**
     * Returns false for both a null and an empty commends list.
     */
    fun isValid(): Boolean {
        return !commends.isNullOrEmpty()
    }

    /**
     * Inner class, so each Commend keeps a reference to the enclosing WorkCommend, which is also
     * written when it is serialized.
     */
    inner class Commend(
        val image: String? = null,
        val title: String? = null,
        @SerializedName("link_url") val linkUrl: String? = null
    ) : Serializable
}

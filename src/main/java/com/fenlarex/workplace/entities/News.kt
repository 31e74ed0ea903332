/*
 * Gson-mapped news block with a title, an optional "more" link title and URL, and a list of
 * NewList entries.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class News(
    val title: String? = "",
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    @SerializedName("news_lists") val newLists: ArrayList<NewList>? = null,
) : Serializable {

    fun isValid(): Boolean {
        // Both a null and an empty list give false, because null == true is false.
        return newLists?.isNotEmpty() == true
    }

}

/*
 * Gson-mapped, Serializable model of a titled section of books with an optional "more" link; its
 * Book items sit in content, and isValid tells whether the section has anything to show. Keep
 * keeps the class from being removed by code shrinking.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class Books(
        val title: String? = null,
        @SerializedName("more_link_title")
        val moreLinkTitle: String? = null,
        @SerializedName("more_link_url")
        val moreLinkUrl: String? = null,
        val content: ArrayList<Book>? = null
) : Serializable {

    inner class Book(
            @SerializedName("app_id")
            val appId: String? = null,
            val image: String? = null,
            val title: String? = "",
            @SerializedName("link_url")
            val linkUrl: String? = null,
            val width: Int = 158,
            val height: Int = 82
    ) : Serializable

    /**
     * False when content is null or has no items; the smart cast on content works because it is a
     * read-only constructor val.
     */
    val isValid: Boolean
        get() = content != null && content.isNotEmpty()
}

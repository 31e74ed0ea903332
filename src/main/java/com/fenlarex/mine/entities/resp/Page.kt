/*
 * Describes one page entry from a Gson-parsed response: its type, link URL, icon and optional
 * Header styling.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("icon")
    val icon: Icon? = null,
    @SerializedName("header")
    val header: Header? = null
)

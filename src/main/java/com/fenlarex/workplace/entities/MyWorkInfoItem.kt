/*
 * Gson model for one work entry with its status, text and link; the JSON key image fills appIcon,
 * and work_title fills title.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyWorkInfoItem(
    val id: Int,
    @SerializedName("app_title") val appTitle: String = "",
    @SerializedName("image") val appIcon: String = "",
    @SerializedName("status_txt") val statusTxt: String,
    val status: Int,
    @SerializedName("work_title")val title: String,
    val desc: String,
    @SerializedName("link_url") val linkUrl: String
)

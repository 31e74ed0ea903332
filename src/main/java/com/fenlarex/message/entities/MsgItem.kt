/*
 * Message entry for Gson; the JSON key link_url fills linkUrl.
 */
package com.fenlarex.message.entities

import com.google.gson.annotations.SerializedName

data class MsgItem(
    var id: Int,
    var title: String,
    var desc: String,
    var status: Int,
    @SerializedName("link_url") var linkUrl: String,
    var date: Long
)

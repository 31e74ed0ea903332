/*
 * A show-window entry parsed by Gson; type has no serialized name, so it maps to the JSON key
 * "type".
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShowWindowsRsp(
    @SerializedName("ts") var ts: Long = 0,
    @SerializedName("image") var image: String?,
    @SerializedName("link_url") var linkUrl: String?,
    @SerializedName("badge_num") val badgeNum: String?,
    var type: Int,
    @SerializedName("badge_name") val badgeName: String
) : Serializable

/*
 * Gson model for one device entry; @Keep stops the class from being stripped or renamed, so the
 * @SerializedName keys still bind.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceInfo constructor(
    @SerializedName("category") val category: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("is_current_device") val isCurrentDevice: Int = 0,
    @SerializedName("last_online_time_long") val lastOnlineTime: Long? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = ""
)

package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One row of the settings page: its label, the kind of row (type), the text shown on its right and
 * the config key that opens its page.
 */
@Keep
data class SettingPageDetailEntity(
    val title: String?,
    val type: Int,
    val content: String?,
    @SerializedName("config_key")
    val configKey: String?
)

package com.jalvitro.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 服务器下来的热修复配置
 */
@Keep
internal data class HotfixJson(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("enable")
    val enable: Int? = 2
)

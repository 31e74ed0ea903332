/*
 * Carries device and app details that Gson writes under snake_case keys. Every string field
 * defaults to empty except yidunToken, which defaults to null. Each instance gets its own fresh
 * empty extras object.
 */
package com.fenlarex.launch.entities.req

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceReqDto(
    @SerializedName("app_version")
    val appVersion: String = "",
    @SerializedName("brand")
    val brand: String = "",
    @SerializedName("device_name")
    val deviceName: String = "",
    @SerializedName("device_type")
    val deviceType: String = "",
    @SerializedName("display_resolution")
    val displayResolution: String = "",
    @SerializedName("extras")
    var extras: JsonObject = JsonObject(),
    @SerializedName("model")
    val model: String = "",
    @SerializedName("os_name")
    val osName: String = "",
    @SerializedName("os_version")
    val osVersion: String = "",
    @SerializedName("yidun_token")
    val yidunToken: String? = null
)

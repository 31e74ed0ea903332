/*
 * Gson wrapper that reads the device_list array into DeviceInfo entries.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceListInfo(@SerializedName("device_list") val deviceList: List<DeviceInfo> = emptyList())

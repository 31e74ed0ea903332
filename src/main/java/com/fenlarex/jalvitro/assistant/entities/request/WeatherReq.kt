/*
 * Holds coordinates and city identifiers as strings, and @SerializedName maps cityCode and
 * cityName to snake_case JSON keys for Gson.
 */
package com.fenlarex.jalvitro.assistant.entities.request

import com.google.gson.annotations.SerializedName

data class WeatherReq(
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("city_code")
    val cityCode: String,
    @SerializedName("city_name")
    val cityName: String
)

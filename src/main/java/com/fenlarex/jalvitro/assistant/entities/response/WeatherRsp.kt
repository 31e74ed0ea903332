/*
 * Gson-mapped response with one optional weather object giving an image URL, address, text and
 * temperature.
 */
package com.fenlarex.jalvitro.assistant.entities.response

import com.google.gson.annotations.SerializedName

data class WeatherRsp(
    @SerializedName("weather")
    val weather: Weather?,
) {

    /**
     * temperature is a String, so numeric use needs parsing, and any field may be null.
     */
    data class Weather(
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("temperature")
        val temperature: String?,
    )

}

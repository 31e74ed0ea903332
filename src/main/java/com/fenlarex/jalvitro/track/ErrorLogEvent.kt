/*
 * Defines the "error_log" tracking event. Its Properties use the SerializedName keys for output,
 * and @Keep preserves the fields. errorType is the only required field.
 */
package com.fenlarex.jalvitro.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class ErrorLogEvent(props: Properties) : TrackEvent<ErrorLogEvent.Properties>("error_log", props) {

    @Keep
    class Properties(
        @SerializedName("\$url") val url: String? = null,
        @SerializedName("\$title") val title: String? = null,
        @SerializedName("error_type") val errorType: String,
        @SerializedName("error_code") val errorCode: String? = null,
        @SerializedName("error_msg") val errorMessage: String? = null
    )

    companion object {
        @JvmStatic
        fun createEvent(errorType: String, errorCode: String?, errorMessage: String?) =
            ErrorLogEvent(Properties(errorType = errorType, errorCode = errorCode, errorMessage = errorMessage))

        @JvmStatic
        fun createEvent(url: String?, title: String?, errorType:String, errorCode: String?, errorMessage: String?) =
            ErrorLogEvent(Properties(url = url, title = title, errorType = errorType, errorCode = errorCode, errorMessage = errorMessage))
    }
}

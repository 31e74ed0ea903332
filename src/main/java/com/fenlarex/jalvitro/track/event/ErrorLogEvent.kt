/*
 * Defines the error_log event and two factories that fill its Properties, where only errorType is
 * required. The second factory also takes the page url and title, which are sent under the literal
 * keys $url and $title. Any null field is dropped from the event's property map during the Gson
 * conversion.
 */
package com.fenlarex.jalvitro.track.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

class ErrorLogEvent(properties: Properties) : TrackEvent<ErrorLogEvent.Properties>("error_log", properties) {
    /**
     * There is no JvmOverloads, so Java callers see only the full signatures: three strings for
     * the first factory and five for the second, with null passed for unused fields.
     */
    companion object {
        /**
         * 创建简单事件
         * @param errorType 错误类型/前端页面标题
         * @param errorCode 后台错误代码/前端错误代码
         * @param errorMessage 错误信息描述
         */
        @JvmStatic
        fun createEvent(
            errorType: String,
            errorCode: String? = null,
            errorMessage: String? = null
        ): ErrorLogEvent {
            return ErrorLogEvent(Properties(errorType = errorType, errorCode = errorCode, errorMessage = errorMessage))
        }

        /**
         * 创建带页面信息的事件
         * @param url 出现错误的页面url
         * @param title 出现错误的页面title
         * @param errorType 错误类型/前端页面标题
         * @param errorCode 后台错误代码/前端错误代码
         * @param errorMessage 错误信息描述
         */
        @JvmStatic
        fun createEvent(
            url: String? = null, title: String? = null,
            errorType: String,
            errorCode: String? = null,
            errorMessage: String? = null
        ): ErrorLogEvent {
            return ErrorLogEvent(Properties(url = url,
                    title = title,
                    errorType = errorType,
                    errorCode = errorCode,
                    errorMessage = errorMessage))
        }
    }

    /**
     * The Kotlin names here are for code only; the SerializedName values are the keys that end up
     * in TrackEvent.properties.
     */
    @Keep
    class Properties(
        /**
         * 出现错误的页面url
         */
        @SerializedName("\$url")
        val url: String? = null,
        /**
         * 出现错误的页面title
         */
        @SerializedName("\$title")
        val title: String? = null,
        /**
         * 错误类型/前端页面标题
         */
        @SerializedName("error_type")
        val errorType: String,
        /**
         * 后台错误代码/前端错误代码
         */
        @SerializedName("error_code")
        val errorCode: String? = null,
        /**
         * 错误信息描述
         */
        @SerializedName("error_msg")
        val errorMessage: String? = null
    )
}

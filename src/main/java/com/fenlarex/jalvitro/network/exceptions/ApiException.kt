/*
 * Wraps a failed network request with an error code and its cause, and derives from that cause
 * both a user-facing message and a code/message pair for error reporting.
 */
package com.fenlarex.jalvitro.network.exceptions

import retrofit2.HttpException

/**
 * 网络请求失败的异常，附带错误码
 */
class ApiException(var code: Int, override val message: String, ex: Throwable) :
    Exception(message, ex) {

    val displayMessage: String
        get() {
            var message: String? = this.message
            val throwable = cause
            // A business failure's own errorMsg takes precedence over this exception's message.
            if (throwable is BusinessException) {
                message = throwable.errorMsg
            }
            // Falls back to the fixed default text when no non-empty message was found.
            if (message.isNullOrEmpty()) {
                message = "网络异常"
            }
            return message
        }

    fun getErrorReportObj(): Pair<Int, String> {
        var code: Int = this.code
        val cause = cause
        var message = cause?.message ?: this.message
        // The cause's type picks the reported code and message; any other cause keeps this code
        // and the cause's message.
        when (cause) {
            is HttpException -> {
                code = cause.code()
                message = cause.message()
            }

            is BusinessException -> {
                code = cause.errorCode
                message = "${cause.errorMsg}:${cause.errorBody}"
            }

            is HttpResponseException -> {
                code = cause.code
                message = cause.message ?: this.message
            }
        }
        return Pair(code, message)
    }
}

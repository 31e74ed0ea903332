/*
 * Exception keeping an integer code and a message; displayMessage returns msg unchanged, and ex
 * becomes the cause.
 */
package com.fenlarex.jalvitro.interfaceapi.exceptions

class ApiException(code: Int, msg: String, ex: Throwable) : Exception(msg, ex) {

    var code: Int = 0
    var msg: String

    val displayMessage: String
        get() = msg


    init {
        this.code = code
        this.msg = msg
    }
}

package com.fenlarex.jalvitro.interfaceapi.exceptions

/**
 * 刷新token过期
 */
class RefreshTokenExpiredException(
    msg: String? = "",
    ex: Throwable? = null
) : Exception(msg, ex)

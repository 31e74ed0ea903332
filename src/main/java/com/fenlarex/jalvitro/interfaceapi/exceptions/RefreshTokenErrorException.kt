package com.fenlarex.jalvitro.interfaceapi.exceptions

/**
 * 刷新token是错误
 */
class RefreshTokenErrorException(msg: String? = "", ex: Throwable? = null) :
    Exception(msg, ex)

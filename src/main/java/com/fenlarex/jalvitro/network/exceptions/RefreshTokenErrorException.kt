package com.fenlarex.jalvitro.network.exceptions

/**
 * token刷新失败
 */
class RefreshTokenErrorException(msg: String? = "", ex: Throwable? = null) : Exception(msg, ex)

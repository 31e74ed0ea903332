package com.fenlarex.jalvitro.network.exceptions

/**
 * refresh token 已过期
 */
class RefreshTokenExpiredException(msg: String? = "", ex: Throwable? = null) : Exception(msg, ex)

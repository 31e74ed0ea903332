package com.fenlarex.jalvitro.network.exceptions

/**
 * 设备ID刷新失败
 */
class RefreshDeviceIdErrorException(msg: String? = "", ex: Throwable? = null) : Exception(msg, ex)

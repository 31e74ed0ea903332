package com.fenlarex.jalvitro.network.exceptions

/**
 * 业务导致的失败
 */
class BusinessException(val errorCode: Int, val errorMsg: String, val errorBody: String = "") :
    Exception(errorMsg)

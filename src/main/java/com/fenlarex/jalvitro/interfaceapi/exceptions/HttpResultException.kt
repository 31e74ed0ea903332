package com.fenlarex.jalvitro.interfaceapi.exceptions

/**
 * 此异常表明请求不成功。
 */
class HttpResultException(val errorCode: Int, val errorMsg: String, val errorBody: String = "") : Exception(errorMsg)

package com.fenlarex.jalvitro.network.exceptions

/**
 * A response that could not be used (none, or an empty body), with the client's own code
 * (-1001 no response, -1002 empty body).
 */
class HttpResponseException(val code: Int, message: String) : Exception(message)

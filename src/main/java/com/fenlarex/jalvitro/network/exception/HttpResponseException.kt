package com.fenlarex.jalvitro.network.exception

/**
 * des  : 模拟不成功时服务器下发给客户端的错误
 * */
class HttpResponseException(message: String,
                            /**
                             * 错误码
                             * */
                            var errorCode: Int? = null,
                            /**
                             * 错误提示
                             * */
                            var errorMessage: String? = null) : Exception(message) {

}

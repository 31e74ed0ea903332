/*
 * Answers Flutter method-channel calls for an SDK result, a device id, and fetching or refreshing
 * a token. Each method reads a global holder and replies with error code -2 when it is null.
 * Otherwise it passes the request on, and its callback completes the same Result: success with the
 * returned string, or error code -1 with the exception message.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

internal class FlutterMethodHandler {

    fun getSdkResult(result: MethodChannel.Result) {
        val service = ServiceLocator.service
        if (service == null) {
            result.error("-2", "service 未初始化", "")
            // Returning here keeps the call from answering the Result a second time, since a
            // MethodChannel.Result may be replied to only once.
            return
        }
        // The value handed to this callback goes straight to success; this path has no error
        // reply.
        service.fetchResult {
            result.success(it)
        }
    }

    fun getDeviceId(result: MethodChannel.Result) {
        val deviceId = GlobalHolder.instance
        if (deviceId == null) {
            result.error("-2", "deviceIdService 未初始化", "")
            return
        }
        deviceId.getDeviceId(object : ResponseCallback {
            override fun onSuccess(resultStr: String) {
                result.success(resultStr)
            }

            override fun onFailure(e: Throwable) {
                result.error("-1", e.message, "获取deviceId失败")
            }
        })
    }


    fun getToken(result: MethodChannel.Result) {
        val tokenHolder = TokenHolder.instance
        if (tokenHolder == null) {
            result.error("-2", "tokenService 未初始化", "")
            return
        }
        tokenHolder.getToken(object : ResponseCallback {
            override fun onSuccess(resultStr: String) {
                result.success(resultStr)
            }

            override fun onFailure(e: Throwable) {
                result.error("-1", e.message, "获取token失败")
            }
        })
    }

    fun refreshToken(result: MethodChannel.Result) {
        val tokenHolder = TokenHolder.instance
        if (tokenHolder == null) {
            result.error("-2", "tokenService 未初始化", "")
            return
        }
        // Same null check and callback shape as getToken, but it calls refreshToken on the holder.
        tokenHolder.refreshToken(object : ResponseCallback {
            override fun onSuccess(resultStr: String) {
                result.success(resultStr)
            }

            override fun onFailure(e: Throwable) {
                result.error("-1", e.message, "获取token失败")
            }
        })
    }

}

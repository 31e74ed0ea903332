/*
 * Suppresses the error prompt for an ApiException whose code equals SERVER_ERROR_PAY_CODE_EXPIRED.
 * Any other throwable, including ApiExceptions with other codes, goes unchanged to
 * DefaultErrorHandler.showError.
 */
package com.fenlarex.jalvitro.scanpay.helper

import android.content.Context
import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler
import com.fenlarex.jalvitro.network.exceptions.ApiException

/**
 * 付款码错误处理
 */
class PayCodeErrorHandler(context: Context) : DefaultErrorHandler(context) {
    companion object {
        const val SERVER_ERROR_PAY_CODE_EXPIRED = 1010300011
    }

    override fun showError(e: Throwable) {
        if (e is ApiException && e.code == SERVER_ERROR_PAY_CODE_EXPIRED) {
            //该错误码不弹出错误提示
            return
        }
        super.showError(e)
    }
}

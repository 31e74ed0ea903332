package com.fenlarex.jalvitro.pay.verify.helper

import android.content.Context
import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler
import com.fenlarex.jalvitro.network.exceptions.ApiException

/**
 * 以下错误码不展示错误提示：
 * 1008510021、1008510047、1046320003、1046320002
 */
class PayVerifyErrorHandler(
    context: Context
): DefaultErrorHandler(context) {

    /**
     * Only ApiExceptions with the four listed codes are silenced. Every other error
     * goes to the default handler.
     */
    override fun showError(e: Throwable) {
        if (e is ApiException && (e.code == 1008510021 || e.code == 1008510047 || e.code == 1046320003 || e.code == 1046320002)){

            //不用展示错误弹框
        }else{
            super.showError(e)
        }
    }
}

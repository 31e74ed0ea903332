package com.fenlarex.jalvitro.scanlogin.helper

import android.content.Context
import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.utils.LogUtil

class ConfirmErrorHandler(context: Context) : DefaultErrorHandler(context) {
    companion object {
         /**
          * ScanFailedActivity treats this same value as its timeout code.
          */
         const val  ERROR_CODE_00009_INVALID = 1003200291
    }

    /**
     * An ApiException with this code is only logged and shows no error. Anything else gets the
     * default handling.
     */
    override fun showError(e: Throwable) {
        if ((e is ApiException) && (ERROR_CODE_00009_INVALID == e.code)) {
            LogUtil.d("not operate $e")
        } else {
            super.showError(e)
        }
    }
}

/*
 * Shows an error through the view when it is an ApiException with one of four specific codes: a
 * bind-phone dialog, a password or message verification error carrying the exception's message, or
 * a toast. Any other code, and any other throwable, goes to DefaultErrorHandler's showError.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.utils.ToastUtil

class ApiErrorHandler(val context: Context, private val view: ErrorView) : DefaultErrorHandler(context) {
    override fun showError(e: Throwable) {
        (e as? ApiException)?.let {
            if (it.code == 1008210103) {
                view.showBindPhoneDialog()
            } else if (it.code == 1008510047) {
                view.showPwdVerifyError(it.message)
            } else if (it.code == 1008510021) {
                view.showMsgVerifyError(it.message)
            } else if (it.code == 1008510423) {
                ToastUtil.show(context, it.message)
            } else {
                super.showError(e)
            }
        } ?: super.showError(e)
    }

    companion object
}

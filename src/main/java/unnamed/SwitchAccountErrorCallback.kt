package unnamed

import android.content.Context
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException

/**
 * Error handling of the switch-account page: a server (business) refusal is shown in the page's
 * dialog with its code and message; an expired login asks to log in again; anything else (network
 * failures) gets the default toast.
 */
class SwitchAccountErrorCallback(
    private val context: Context,
    private val view: EnterpriseSwitchContract.SwitchAccountView
) : ErrorCallback {

    private val defaultHandler: ErrorCallback = ErrorHandlerFactory.create(context)

    override fun showError(e: Throwable) {
        val business = e as? BusinessException ?: (e as? ApiException)?.cause as? BusinessException
        when {
            e is RefreshTokenExpiredException || e.cause is RefreshTokenExpiredException ->
                view.showSwitchErrorDialog(0, e.message ?: "", true)
            business != null -> view.showSwitchErrorDialog(business.errorCode, business.errorMsg, false)
            else -> defaultHandler.showError(e)
        }
    }
}

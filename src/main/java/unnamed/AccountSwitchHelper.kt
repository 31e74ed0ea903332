package unnamed

import android.content.Context

/**
 * Work done when the user has switched to another account, before the new account's uid and token
 * are saved: the previous account's session (cached profile and uid) is dropped, so nothing of it
 * is shown for the new one.
 */
object AccountSwitchHelper {

    @JvmStatic
    fun onSwitchSuccess(context: Context) {
        UserSession.getInstance().clearSession()
    }
}

package unnamed

import android.content.Context

/**
 * The stored login state of the signed-in user: on logout the tokens (stored and cached, with the
 * scheduled refresh) and the login-finished marks are dropped, so the app counts as logged out
 * (LoginHelper.isLoggedIn) until the next login.
 */
class LoginStateManager private constructor() {

    fun clearLoginState(context: Context) {
        TokenManager.getInstance().clearTokens(context)
        LoginHelper.clearLoginFinishedFlag(context)
        LoginHelper.clearLoginFinished()
    }

    companion object {
        private val INSTANCE = LoginStateManager()

        @JvmStatic
        fun getInstance(): LoginStateManager = INSTANCE
    }
}

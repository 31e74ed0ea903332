package unnamed

import android.content.Context

/** Sends a user who is not logged in to the login page. */
object LoginChecker {
    @JvmStatic
    fun check(context: Context) {
        if (!LoginHelper.isLoggedIn(context)) {
            LoginHelper.launchLogin(context)
        }
    }
}

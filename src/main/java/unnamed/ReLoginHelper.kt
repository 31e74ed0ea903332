package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Sends the user back to the login page when the session can no longer be renewed (the refresh
 * token has expired): the stored tokens and the logged-in flag are dropped first, and the login page
 * starts in a fresh task.
 */
object ReLoginHelper {

    @JvmStatic
    fun reLogin(activity: Activity) {
        TokenManager.getInstance().clearTokens(activity)
        LoginHelper.clearLoginFinishedFlag(activity)
        LoginHelper.launchLoginPage(activity, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.finish()
    }
}

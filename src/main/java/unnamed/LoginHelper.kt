/*
 * Keeps login state in two places. One is an in-memory loginFinished flag, changed only by
 * markLoginFinished and clearLoginFinished. The other is a set of persisted preferences: the
 * initial login type, saved accounts and the is_login_finished flag. isLoggedIn needs both a
 * non-empty token and that persisted flag. Each callback is a single slot, so setting a new one
 * replaces the old one. launchLogin routes straight on when the user is already logged in and
 * otherwise opens LoginActivity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.SpUtilsForGive

/**
 * 登录封装
 *
 */
object LoginHelper {
    private var loginListener: LoginResultCallback? = null
    private var accountCallback: AccountCallback? = null
    private var loginFinished = false

    fun saveInitialLoginType(context: Context, loginApproachType: LoginApproachType) {
        SpUtilsForGive.putString(context,
                "login_initial_type",
                loginApproachType.toString())
    }

    fun getInitialLoginType(context: Context): String {
        return SpUtilsForGive.getString(context,
                "login_initial_type", "")
    }

    /**
     * The key combines extraKey with the type's string form: extraKey main gives
     * current_login_account_main_ followed by the type. getSavedAccount must use the same pair,
     * and it passes an empty string as its default.
     */
    fun saveAccount(context: Context, loginApproachType: LoginApproachType, extraKey: String, info: String) {
        SpUtilsForGive.putString(context,
                "current_login_account_" + extraKey + "_" + loginApproachType,
                info)
    }

    fun getSavedAccount(context: Context, loginApproachType: LoginApproachType, extraKey: String): String {
        return SpUtilsForGive.getString(context,
                "current_login_account_" + extraKey + "_" + loginApproachType, "")
    }

    /**
     * Clears the stored initial type and sets the persisted flag that isLoggedIn checks. The
     * in-memory loginFinished field is not touched.
     */
    fun finishLoginFlow(context: Context) {
        SpUtilsForGive.putString(context,
                "login_initial_type", "")
        SpUtilsForGive.putBoolean(context,
                "is_login_finished", true)
    }

    @JvmStatic
    val isLoginFinished: Boolean
        get() = loginFinished

    @JvmStatic
    fun clearLoginFinished() {
        loginFinished = false
    }

    @JvmStatic
    fun setLoginListener(listener: LoginResultCallback?) {
        loginListener = listener
    }

    fun notifyLoginResult(context: Context, loginEntity: LoginResultEntity) {
        if (loginListener != null) {
            loginListener!!.onLoginResult(context, loginEntity)
        }
    }

    @JvmStatic
    fun setAccountCallback(callback: AccountCallback?) {
        accountCallback = callback
    }

    @JvmStatic
    fun notifyLoginStart(ctx: Context) {
        if (null != accountCallback) {
            accountCallback!!.onLoginStart(ctx)
        }
    }

    @JvmStatic
    fun notifyLoginEnd(ctx: Context) {
        if (null != accountCallback) {
            accountCallback!!.onLoginEnd(ctx)
        }
    }

    @JvmStatic
    fun isLoggedIn(context: Context): Boolean {
        val userToken = TokenManager.getInstance()[context]
        val flag = SpUtilsForGive.getBoolean(context,
                "is_login_finished", false)
        // Both conditions must hold: a stored token counts as logged out if finishLoginFlow was
        // never called, or if clearLoginFinishedFlag undid it.
        return userToken.length > 0 && flag
    }

    /**
     * 不检查登录状态，直接跳转登录页
     */
    @JvmStatic
    fun launchLoginPage(context: Context, flags: Int? = null) {
        if (null != flags) {
            LoginActivity.startWithFlags(context, flags)
        } else {
            LoginActivity.start(context)
        }
    }

    @JvmStatic
    fun launchLogin(context: Context, flags: Int? = null) {
        // A logged-in user skips the login page and goes wherever routeAfterLogin sends them;
        // launchLoginPage is the same launch without this check.
        if (isLoggedIn(context)) {
            routeAfterLogin(context)
            return
        }
        if (null != flags) {
            LoginActivity.startWithFlags(context, flags)
        } else {
            LoginActivity.start(context)
        }
    }

    @JvmStatic
    fun routeToPage(context: Context, nextPageRoute: String) {
        // The new-task and clear-task flags start the target in a fresh task and drop the current
        // back stack; LoginStatusNotifier.notifyChanged is called afterwards.
        AiRouteHub.getInstance().getRoute(nextPageRoute)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start(context)
        LoginStatusNotifier.notifyChanged()
    }

    @JvmStatic
    fun markLoginFinished() {
        loginFinished = true
    }

    fun routeAfterLogin(ctx: Context) {
        if (UserSession.getInstance().profile.isExperienceAccount()) {
            AiRouteHub.getInstance().executeAction(ctx, "gatgive://action.gat/login_finished")
        } else {
            routeToPage(ctx, "/app/unlock")
        }
    }

    fun clearLoginFinishedFlag(context: Context) {
        SpUtilsForGive.putBoolean(context,
                "is_login_finished", false)
    }
}

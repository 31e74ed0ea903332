/*
 * Turns login failures into user feedback: handleThrowable passes on only ApiException, and
 * handleApiException picks by error code between a toast, the error page, a confirm dialog and the
 * login page. Unlisted codes first send a failed-login tracking event through the optional view's
 * track helper. They then try to read a BusinessException cause's error body for a security dialog
 * or a saved session plus route, falling back to a toast. The loginApproachType fixed at
 * construction decides the event name, the method name and the outcome of one code, and without an
 * errorHandlerView both tracking and dismissal are skipped.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.jalvitro.config.ConfigUtils
import com.google.gson.Gson
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.AccountSecurityEntity
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.jalvitro.utils.ToastUtil

class LoginErrorHandler(
    val errorHandlerView: ErrorHandlerView? = null,
    val loginApproachType: LoginApproachType) {

    interface ErrorHandlerView {
        fun getTrackHelper(): TrackEventListener?
        fun dismissErrorView()
    }

    /**
     * Null and non-API throwables produce no feedback at all.
     */
    fun handleThrowable(context: Context, throwable: Throwable?) {
        when(throwable){
            null -> {
            }
            is ApiException -> {
                handleApiException(context, throwable)
            }
            else -> {
                // 普通的异常不处理
            }
        }
    }
    fun handleApiException(context: Context, throwable: ApiException) {
        val errorCode = throwable.code
        val errorMessage = throwable.message
        // When the config is null, the dialogs get an empty button label instead of a configured
        // one.
        val mConfigurationBean = ConfigUtils.getInstance().config
        when (errorCode) {
            // Codes share handlers: 1003200418, 419, 421, 422, 431 and 432 show the multi-times
            // dialog, and 1003200420, 423 and 433 show the final-times dialog.
            1003200100,
            1003200156 -> showErrorToast(context, errorMessage)
            1003200220 -> navigateToErrorPage(context)
            1003200418,
            1003200419,
            1003200421,
            1003200422 -> showMultiTimesError(context, errorMessage, if (mConfigurationBean != null) ConfigUtils.getInstance().config.appLoginErrorMultiTimesButtonDesc else "")
            1003200420,
            1003200423 -> showFinalTimesError(context, errorMessage, if (mConfigurationBean != null) mConfigurationBean.appLoginErrorFinalTimesButtonDesc else "")
            1003200430 -> {
                // Only the one-key normal login goes back to the login page for this code; every
                // other approach just toasts the message.
                if (loginApproachType == LoginApproach.NormalLogin.ONE_KEY_AUTH) {
                    LoginNavigator.openLoginPage(context)
                } else {
                    ToastUtil.show(context, errorMessage)
                }
            }

            1003200431,
            1003200432 -> showMultiTimesError(context, errorMessage, if (mConfigurationBean != null) ConfigUtils.getInstance().config.appLoginErrorMultiTimesButtonDesc else "")

            1003200433 -> showFinalTimesError(context, errorMessage, if (mConfigurationBean != null) mConfigurationBean.appLoginErrorFinalTimesButtonDesc else "")

            // 上报登录失败
            else -> {
                // Trial-account logins, one-key or mobile, report as trial_account_login with the
                // trial method name, and all others report as login_in. Both events carry
                // is_success false and the message as reason.
                when {
                    loginApproachType == LoginApproach.TryAccountLogin.ONE_KEY_AUTH ||
                    loginApproachType == LoginApproach.TryAccountLogin.MOBILE
                    -> {
                        val map = MapUtils.hashMapOf(
                            Pair("is_success",false),
                            Pair("login_method",LoginApproach.trialLoginMethodName(loginApproachType)),
                            Pair("reason", errorMessage),
                        )
                        val event = TrackEvent<Any>("trial_account_login", null)
                        event.properties = MapUtils.toMap(map)
                        errorHandlerView?.getTrackHelper()?.onTrackEvent(event)
                    }

                    else ->{
                        val map = MapUtils.hashMapOf(
                            Pair("is_success",false),
                            Pair("login_method",LoginApproach.loginMethodName(loginApproachType)),
                            Pair("reason", errorMessage),
                        )
                        val event = TrackEvent<Any>("login_in", null)
                        event.properties = MapUtils.toMap(map)
                        errorHandlerView?.getTrackHelper()?.onTrackEvent(event)
                    }
                }
                // The tracking event above is sent whether or not the business cause later shows
                // its own UI.
                val cause = throwable.cause
                if (cause is BusinessException) {
                    if(!handleBusinessException(context, cause)){
                        ToastUtil.show(context, errorMessage)
                    }
                } else {
                    ToastUtil.show(context, errorMessage)
                }
            }
        }
    }

    /**
     * Returns true only when the error body parses to actionType 1, which shows a dialog, or 2,
     * which saves the session and routes. An empty body or any other actionType returns false, so
     * the caller shows a toast.
     */
    fun handleBusinessException(context: Context,t: BusinessException):Boolean{
        val errorBody = t.errorBody
        if(errorBody.isNotEmpty()){
            // Malformed JSON makes Gson throw, and nothing here catches it.
            val accountSecurityEntity = Gson().fromJson(errorBody, AccountSecurityEntity::class.java)
            if (accountSecurityEntity.actionType == 1) {
                showAccountSecurityDialog(context, accountSecurityEntity, t.errorCode)
                return true
            }
            if (accountSecurityEntity.actionType == 2) {
                saveSessionAndRoute(context, accountSecurityEntity.sessionId ?: "", accountSecurityEntity.routeUrl)
                return true
            }
        }
        return false
    }

    fun showErrorToast(context: Context, errorMsg: String?) {
        // Dismisses the host's error view before the toast, which the plain toasts in
        // handleApiException do not do.
        dismissErrorView()
        ToastUtil.show(context, errorMsg)
    }

    fun navigateToErrorPage(context: Context) {
        LoginNavigator.openErrorPage(context)
    }

    /**
     * A null button label becomes empty here, while the final-times variant passes it through
     * unchanged.
     */
    fun showMultiTimesError(context: Context, errorMsg: String?, buttonDesc: String?) {
        showConfirmDialog(context, errorMsg, buttonDesc ?:"")
    }

    fun showFinalTimesError(context: Context, errorMsg: String?, buttonDesc: String?) {
        showConfirmDialog(context, errorMsg, buttonDesc)
    }

    fun showAccountSecurityDialog(context: Context, entity: AccountSecurityEntity, errorCode: Int) {
        showConfirmDialog(context,entity.msg ?: "", entity.buttonDesc ?: "",entity.routeUrl, errorCode)
    }

    /**
     * Builds a non-cancelable dialog with the OK button colored from resources. On OK, a null or
     * empty route dismisses the error view; otherwise the route is pushed and the error view is
     * left open.
     */
    fun showConfirmDialog(context: Context, message: String?, buttonDesc: String?, routeUrl: String? = null, errorCode: Int? = null) {
        AlertDialogUtils.newBuilder(context).setContent(message).setOKBtn(buttonDesc)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff8453))
            .setOKCallback {
                if (routeUrl.isNullOrEmpty()) {
                    dismissErrorView()
                } else {
                    // 跳转路由
                    ConfigMessenger.push(context, routeUrl)
                }
            }.setCancelable(false).show()
    }


    fun dismissErrorView(){
        errorHandlerView?.dismissErrorView()
    }
    /**
     * Stores the session id and the approach type's toString under fixed per-user keys, then
     * pushes the route.
     */
    fun saveSessionAndRoute(context: Context,sessionId: String, routeUrl: String?) {
        SpUtilsForUser.putString(context,"save_login_policy_session_id", sessionId)
        SpUtilsForUser.putString(context,"save_login_policy_session_login_type",loginApproachType.toString())
        // 跳转路由
        ConfigMessenger.push(context,routeUrl)
    }

}

package com.fenlarex.jalvitro.login.actions

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.google.gson.JsonObject
import unnamed.LoginErrorHandler
import unnamed.LoginFlow
import unnamed.LoginSuccessHandler

/**
 * The login module's actions (ActionMapping$$com_fenlarex_jalvitro_login_actions_LoginActions):
 * each one continues a login after a step that ran outside the login page (a web page, a
 * verification screen). The page that pushed the action hears the result when it is a login page.
 */
@Keep
object LoginActions {

    /** A trial account's mobile and SMS code were checked: log in to the trial account with them. */
    @JvmStatic
    fun accountTryoutManualVerifySucceed(context: Context, mobile: String?, verifyCode: String?) {
        val params = JsonObject()
        PhoneNumberUtils.getPhoneNumberInfo(mobile.orEmpty()).also {
            it.first?.let { countryCode -> params.addProperty("country_code", countryCode) }
            params.addProperty("phone", it.second)
        }
        params.addProperty("verify_code", verifyCode)
        login(context, params, LoginApproach.TryAccountLogin.MOBILE)
    }

    /** The login from an unusual place was verified: log in with the session code of that check. */
    @JvmStatic
    fun accountLoginVerifyUnusualAddressSucceed(context: Context, sessionCode: String?) {
        val params = JsonObject()
        params.addProperty("session_code", sessionCode)
        login(context, params, LoginApproach.AccountSecurityLogin.UNUSUAL_ADDRESS)
    }

    /**
     * The risk account's identity was verified: the risk-account page (listening for
     * "authentication_verify_risk_account") asks for the new password and logs in with the code.
     */
    @JvmStatic
    fun accountLoginVerifyRiskAccountSucceed(context: Context, sessionCode: String?) {
        val intent = Intent("authentication_verify_risk_account")
        intent.putExtra("sessionCode", sessionCode)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The user accepted the new privacy policy: log in again with the session the refused login
     * saved (LoginErrorHandler.saveSessionAndRoute) and the login type it was made with.
     */
    @JvmStatic
    fun accountLoginByPrivacyPolicy(context: Context) {
        val params = JsonObject()
        params.addProperty("session_id", SpUtilsForUser.getString(context, "save_login_policy_session_id", ""))
        val loginType = SpUtilsForUser.getString(context, "save_login_policy_session_login_type", "")
        if (!loginType.isNullOrEmpty()) {
            params.addProperty("initial_login_type", loginType)
        }
        login(context, params, LoginApproach.AccountSecurityLogin.POLICY)
    }

    private fun login(context: Context, params: JsonObject, type: com.fenlarex.jalvitro.login.constants.LoginApproachType) {
        LoginFlow.start(
            context,
            params,
            type,
            context as? LoginSuccessHandler.LoginSuccessView,
            context as? LoginErrorHandler.ErrorHandlerView
        )
    }
}

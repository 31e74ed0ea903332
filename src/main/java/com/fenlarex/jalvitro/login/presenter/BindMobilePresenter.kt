/*
 * Builds the JSON request for an initial-password or bind-mobile login and hands it to LoginFlow.
 * Username, password, country code, verification code and staff number are added only when
 * non-null, while phone, session_id and login_type are always sent. Errors go back to the view
 * passed in, and success goes to the view's context only if it can take it.
 */
package com.fenlarex.jalvitro.login.presenter

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import unnamed.LoginContracts
import unnamed.LoginFlow
import unnamed.LoginSuccessHandler

class BindMobilePresenter(private val view: LoginContracts.LoginCallbacks) :
    BasePresenter<LoginContracts.LoginCallbacks>(view), LoginContracts.LoginView {

    override fun initialLoginPassword(
        userName: String?,
        password: String?,
        mobile: String,
        verificationCode: String?,
        sessionId: String,
        type: Int,
        staffNo: String?
    ) {
        val param = JsonObject()
        userName?.let {
            param.addProperty("username", userName)
        }
        password?.let {
            param.addProperty("password", password)
        }
        // The mobile string is split into a pair: the first part is sent as country_code only when
        // non-null, and the second part is always sent as phone.
        val phoneNumberInfo = PhoneNumberUtils.getPhoneNumberInfo(mobile)
        phoneNumberInfo.first?.let {
            param.addProperty("country_code", phoneNumberInfo.first)
        }
        param.addProperty("phone", phoneNumberInfo.second)
        verificationCode?.let {
            param.addProperty("verify_code", verificationCode)
        }
        param.addProperty("session_id", sessionId)
        param.addProperty("login_type", type)
        staffNo?.let {
            param.addProperty("staff_no", staffNo)
        }
        // Only type 2 selects BIND_MOBILE; every other value, including 0 or negative ones, falls
        // back to INITIAL_PASSWORD, while the raw type is still sent as login_type.
        val initialPasswordLoginType = if (type == 2) {
            LoginApproach.AccountInitialLogin.BIND_MOBILE
        } else {
            LoginApproach.AccountInitialLogin.INITIAL_PASSWORD
        }
        // The context receives login success only if it implements LoginSuccessView.
        // Otherwise null is passed as the listener.
        val contract: LoginSuccessHandler.LoginSuccessView? =
            (view.context as? LoginSuccessHandler.LoginSuccessView)
        // No pre-handler is supplied, and this presenter's view serves as the error handler.
        LoginFlow.start(
            context = view.context,
            params = param,
            type = initialPasswordLoginType,
            successHandlerView = contract,
            errorHandlerView = view,
            preHandler = null
        )
    }
}

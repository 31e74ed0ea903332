/*
 * Starts the risk-account verification login through LoginFlow with a password and either a
 * session code or a session id. Both methods build the same request apart from that one key. Both
 * pass no success or error handler, so this presenter gives its view no callback of its own.
 */
package com.fenlarex.jalvitro.login.presenter

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.login.constants.LoginApproach
import unnamed.LoginFlow
import unnamed.PaymentContracts

class VerifyRiskAccountPresenter(private val view: PaymentContracts.PresenterCallback) :
    BasePresenter<PaymentContracts.PresenterCallback>(view), PaymentContracts.ViewCallback {

    /**
     * Sends the session under the session_code key.
     */
    fun verifyRiskAccountByCode(password: String, sessionCode: String) {
        val param = JsonObject()
        param.addProperty("password", password)
        param.addProperty("session_code", sessionCode)
        // preHandler is left out, so the default declared by LoginFlow.start applies.
        LoginFlow.start(
            context = view.context,
            params = param,
            type = LoginApproach.AccountSecurityLogin.RISK_ACCOUNT,
            successHandlerView = null,
            errorHandlerView = null
        )
    }

    /**
     * Same as verifyRiskAccountByCode, but the session goes under the session_id key.
     */
    fun verifyRiskAccountBySessionId(password: String, sessionId: String) {
        val param = JsonObject()
        param.addProperty("password", password)
        param.addProperty("session_id", sessionId)
        LoginFlow.start(
            context = view.context,
            params = param,
            type = LoginApproach.AccountSecurityLogin.RISK_ACCOUNT,
            successHandlerView = null,
            errorHandlerView = null
        )
    }
}

/*
 * Drives the forgot-password flow over PasswordRecoveryApi. verifyForgetPassword checks the reset
 * code and routes the view by how many enterprises come back, and resetPassword submits the new
 * password with a session id and an optional enterprise id.
 */
package com.fenlarex.jalvitro.login.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.ForgetPasswordContracts
import unnamed.PasswordRecoveryApi

class ForgetPasswordPresenter(private val view: ForgetPasswordContracts.View) :
    BasePresenter<ForgetPasswordContracts.View>(view),
    ForgetPasswordContracts.Presenter {
    private val repository: PasswordRecoveryApi

    init {
        repository = PasswordRecoveryApi()
    }

    fun resetPassword(username: String, password: String, sessionId: String, enterpriseId: String?) {
        val mk = repository.retrievePassword(username, password, sessionId, enterpriseId)
        // Both outcomes reach the view from side-effect operators on the stream that is handed to
        // addSubscription.
        addSubscription(mk.doOnNext { view.onResetPasswordSuccess() }.doOnError { throwable -> view.onResetPasswordFailed(throwable) })
    }

    fun verifyForgetPassword(sessionId: String, verificationCode: String) {
        val mk = repository.verifyResetCode(sessionId, verificationCode)
        addSubscription(mk.doOnNext { result ->
            val enterprises = result.enterprises
            // A null or empty enterprise list produces no view callback at all.
            if (enterprises != null && !enterprises.isEmpty()) {
                // A missing session id in the response is passed on as an empty string.
                val resposeSessionId = result.sessionId ?: ""
                // Exactly one enterprise goes to the single-enterprise callback; two or more go to
                // the multiple-enterprise one with the full list.
                if (enterprises.size == 1) {
                    view.onSingleEnterpriseVerified(resposeSessionId, enterprises.first())
                } else {
                    view.onMultipleEnterprisesVerified(resposeSessionId, enterprises)
                }
            }
        })
    }
}

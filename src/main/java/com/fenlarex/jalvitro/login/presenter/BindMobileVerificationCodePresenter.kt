/*
 * Requests a bind-mobile verification code through BindMobileRepository and keeps the last value
 * the stream emits, so it can be read through verifyCode_.
 */
package com.fenlarex.jalvitro.login.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.BindMobileRepository
import unnamed.VerificationCodeContracts

class BindMobileVerificationCodePresenter(private val view: VerificationCodeContracts.View) :
    BasePresenter<VerificationCodeContracts.View>(view),
    VerificationCodeContracts.Presenter {
    /**
     * Empty until a request emits; each later emission overwrites it.
     */
    private var verifyCode = ""
    private val repository: BindMobileRepository

    val verifyCode_: String
        get() = verifyCode

    init {
        repository = BindMobileRepository()
    }

    override fun sendVerifyCode(mobile: String, verifyCodeType: Int, scene: Int) {
        val mk = repository.requestVerifyCode(mobile, verifyCodeType, scene)
        // The value is stored before the view is told it was sent; errors reach onVerifyCodeFailed
        // through the error handler given to subscribe.
        mk.doOnNext { s ->
            verifyCode = s
            view.onVerifyCodeSent()
        }.subscribe({ }, { e -> view.onVerifyCodeFailed(e) })
    }
}

/*
 * Sends a phone verification code through PhoneCaptchaApi and reports to the view whether it was
 * sent or failed.
 */
package com.fenlarex.jalvitro.login.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.CaptchaApi
import unnamed.PhoneCaptchaApi
import unnamed.VerificationCodeContracts

class MobileVerificationCodePresenter(private val view: VerificationCodeContracts.View) :
    BasePresenter<VerificationCodeContracts.View>(view),
    VerificationCodeContracts.Presenter {
    /**
     * Typed as CaptchaApi, with a PhoneCaptchaApi instance created in init.
     */
    private val repository: CaptchaApi

    init {
        repository = PhoneCaptchaApi()
    }

    override fun sendVerifyCode(mobile: String, verifyCodeType: Int, scene: Int) {
        val mk = repository.sendVerifyCode(mobile, verifyCodeType, scene)
        // The emitted value is not kept; only success or failure is passed on to the view.
        addSubscription(mk.doOnNext {
            view.onVerifyCodeSent()
        }.doOnError { e -> view.onVerifyCodeFailed(e) })
    }
}

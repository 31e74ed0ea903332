/*
 * Sends a password-reset code by email or SMS depending on the scene, stores the value the stream
 * emits, and tells the view whether sending worked.
 */
package com.fenlarex.jalvitro.login.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.login.constants.VerificationApproach
import unnamed.PasswordRecoveryApi
import unnamed.VerificationCodeContracts

class ForgetPasswordVerificationCodePresenter(private val view: VerificationCodeContracts.View) :
    BasePresenter<VerificationCodeContracts.View>(view),
    VerificationCodeContracts.Presenter {
    private var verifyCode = ""
    private val repository: PasswordRecoveryApi

    val verifyCode_: String
        get() = verifyCode

    init {
        repository = PasswordRecoveryApi()
    }

    override fun sendVerifyCode(mobile: String, verifyCodeType: Int, scene: Int) {
        // Only a scene equal to the EMAIL ordinal of InputViewType sends an email; any other scene
        // sends an SMS to the same string, and verifyCodeType is not used.
        val mk =
            if (scene == VerificationApproach.InputViewType.EMAIL.ordinal) repository.sendResetEmail(
                mobile
            ) else repository.sendResetSms(mobile)
        // Failures reach the view in doOnError, and the empty error lambda in subscribe keeps the
        // error from going unhandled.
        mk.doOnNext { s ->
            verifyCode = s
            view.onVerifyCodeSent()
        }.doOnError { e -> view.onVerifyCodeFailed(e) }.subscribe({ }, { })
    }
}

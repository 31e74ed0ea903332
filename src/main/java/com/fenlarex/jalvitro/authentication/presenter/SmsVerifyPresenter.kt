/*
 * Presenter that requests a verification code for the session code it was built with. It passes
 * the sms flag straight to the repository and subscribes to the result through
 * subscribeWithRzObserver.
 */
package com.fenlarex.jalvitro.authentication.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter

import unnamed.AccountApi
import unnamed.BaseView
import unnamed.PopupCallbacks
import unnamed.VerifyRepository

class SmsVerifyPresenter(view: BaseView, private val mSessionCode: String) : BasePresenter<BaseView>(view), PopupCallbacks.SmsCallbacks {

    private val verifyRepository: VerifyRepository = AccountApi()

    override fun setSmsEnabled(sms: Boolean) {
        subscribeWithRzObserver(verifyRepository.requestVerifyCode(mSessionCode, sms))
    }
}

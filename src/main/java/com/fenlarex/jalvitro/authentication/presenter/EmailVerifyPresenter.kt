/*
 * Sends each email change, together with the session code given at construction, to verifyEmail.
 * Nothing here handles the result.
 */
package com.fenlarex.jalvitro.authentication.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AccountApi
import unnamed.BaseView
import unnamed.EmailContract
import unnamed.IAccountApi

/**
 * 邮箱校验的实现
 */
class EmailVerifyPresenter(
    view: BaseView,
    private val mSessionCode: String) :
    BasePresenter<BaseView>(view),EmailContract.Listener {
    private val repository: IAccountApi = AccountApi()

    override fun onEmailChanged(email: String?) {
        subscribeObservable(repository.verifyEmail(mSessionCode, email))
    }

}

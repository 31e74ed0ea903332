/*
 * Verifies a WeChat auth code by binding it through WeChatBindRepository, with a loading indicator
 * shown until a result arrives. The response's integer result field decides between
 * onAuthCodeReceived and onAuthError, and stream errors also end in onAuthError.
 */
package com.fenlarex.jalvitro.login.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import unnamed.AuthContract
import unnamed.WeChatBindRepository

class WXAuthHelperPresenter(view: AuthContract.AuthCallback) :
    BasePresenter<AuthContract.AuthCallback>(view), AuthContract.AuthFlowMarker {
    private val weChatBindRepository = WeChatBindRepository()
    fun verifyWxAuthCode(authCode: String) {
        // Loading is hidden in both doOnNext and doOnError, so it closes on either outcome.
        getView().getLoadingHelper().showLoading()
        val observable = weChatBindRepository.bindWeChat(authCode)
        addSubscription(observable.doOnNext {
            getView().getLoadingHelper().hideLoading()
            // Only a result of 1 counts as success; any other value reports error code -102 with
            // no message.
            val result = it["result"].asInt
            if (result == 1) {
                getView().onAuthCodeReceived(authCode)
            } else {
                getView().onAuthError(authCode, -102, null)
            }
        }.doOnError { throwable ->
            getView().getLoadingHelper().hideLoading()
            // These defaults apply to errors other than ApiException; an ApiException supplies its
            // own code and message instead.
            var errorCode = -102
            var errorMsg: String? = null
            if (throwable is ApiException) {
                errorCode = (throwable as ApiException).code
                errorMsg = (throwable as ApiException).message
            }
            getView().onAuthError(authCode, errorCode, errorMsg)
        })
    }
}

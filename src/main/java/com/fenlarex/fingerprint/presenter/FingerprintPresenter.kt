package com.fenlarex.fingerprint.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.fingerprint.helper.OpenTouchPayErrorHandler
import unnamed.FingerprintPaymentApi
import unnamed.SessionContract

/**
 * Opens fingerprint payment on the server with the session code of a passed verification. Result 1
 * means opened; any other result and any failure leave it closed.
 */
class FingerprintPresenter(view: SessionContract.SessionView) :
    BasePresenter<SessionContract.SessionView>(view) {

    private val api: SessionContract.SessionApi = FingerprintPaymentApi()

    /**
     * Loading shows until the reply; the view hides it in onSessionReady / onSessionFailed.
     */
    fun verifySession(sessionCode: String) {
        view.loadingHelper.showLoading()
        addSubscription(
            api.requestSession(sessionCode)
                .doOnNext {
                    val result = (it as? com.fenlarex.mine.entities.resp.ResultCodeRspDto)?.result
                    if (result == 1) {
                        view.onSessionReady()
                    } else {
                        view.onSessionFailed()
                    }
                }
                .doOnError {
                    OpenTouchPayErrorHandler(view.context).showError(it)
                    view.onSessionFailed()
                }
        )
    }
}

/*
 * Sends scan-login status notices and login confirmations, and turns each reply or error into one
 * LoginContract.LoginView callback. confirmLogin and rejectLogin only post a status (4 and 2)
 * through notifyLoginStatus. Its outcome picks the callback via handleStatus or showStatusResult.
 * requestConfirmLogin sends the confirm request itself, and every request goes to addSubscription.
 */
package com.fenlarex.jalvitro.scanlogin.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.scanlogin.dto.req.ConfirmLoginReq
import com.fenlarex.jalvitro.scanlogin.dto.req.QrNotifyReq
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.LoginContract
import unnamed.QrLoginApi

class ConfirmLoginPresenter(view: LoginContract.LoginView) :
    BasePresenter<LoginContract.LoginView>(view), LoginContract.LoginPlaceholder {

    private val loginService: LoginContract.LoginApi = QrLoginApi()

    override fun confirmLogin(sessionId: String) {
        notifyLoginStatus(sessionId, 4)
    }

    override fun rejectLogin(sessionId: String) {
        notifyLoginStatus(sessionId, 2)
    }

    private fun handleStatus(status: Int) {
        if (status == 2) {
            view.onScanSuccess()
        } else {
            view.onExpired()
        }
    }

    /**
     * A reply with result 1 goes to showStatusResult and any other result to handleStatus. For
     * example, status 2 with result 0 ends in onScanSuccess, and status 2 with result 1 ends in
     * dismissDialog.
     */
    private fun notifyLoginStatus(sessionId: String, status: Int) {
        addSubscription(loginService.sendQrNotify(QrNotifyReq(sessionId, status))
            .doOnNext { rsp ->
                if (rsp.result != 1) {
                    handleStatus(status)
                } else {
                    showStatusResult(status)
                }
            }
            .doOnError { e ->
                if (e is ApiException && 1003200291 == e.code
                    && status == 2
                ) {
                    // Only an ApiException with this code on a status-2 notice maps to onCancel.
                    // Every other failure falls back to handleStatus, like a reply whose result is
                    // not 1.
                    view.onCancel()
                } else {
                    handleStatus(status)
                }
            })
    }

    private fun showStatusResult(status: Int) {
        if (status == 2) {
            view.dismissDialog()
        } else {
            view.onError()
        }
    }

    override fun requestConfirmLogin(sessionId: String) {
        addSubscription(loginService.confirmLogin(ConfirmLoginReq(sessionId))
            .doOnNext {
                view.onLoginDone()
            }
            .doOnError { e ->
                if (e is ApiException) {
                    if (1003200291 == e.code) {
                        ToastUtil.show(view.context, e.message)
                    }
                }
                // Reached on every failure, whether or not the toast was shown.
                view.onConfirmed() })
    }

    companion object
}

/*
 * Sends QR-code payment session requests through the repository and reports the outcome to the
 * view. Each method adds side effects to the request observable and hands it to addObservable from
 * BasePresenter. A result of 1 updates hasOpenQrCodePay in the shared user session settings and
 * notifies the view. An ApiException is shown by its message, and other errors never reach the
 * view.
 */
package com.fenlarex.jalvitro.common.qrcode.presenter

import com.fenlarex.jalvitro.common.R
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp
import com.fenlarex.jalvitro.network.exceptions.ApiException
import unnamed.QrCodePaymentContract
import unnamed.QrCodePaymentRepository
import unnamed.QrCodePayStatusContract
import unnamed.UserSession

internal class QrCodePresenter(view: QrCodePayStatusContract.SessionView) :
    BasePresenter<QrCodePayStatusContract.SessionView>(view), QrCodePayStatusContract.SessionPresenter {

    @JvmField
    val repository: QrCodePaymentContract.SessionApi = QrCodePaymentRepository()

    fun queryQrCodePayStatus() {
        addObservable(
            repository.fetchSessionById("")
                .doOnNext { it: CommonRsp ->
                    if (it.result == 1) {
                        // A successful status query sets the value to 2. Any other result leaves
                        // the setting unchanged and does not notify the view.
                        UserSession.getInstance().profile.getSettings().hasOpenQrCodePay = 2
                        view.onSessionLoaded()

                    }
                }
                .doOnError {
                    if (it is ApiException) {
                        view.showError(it.message)
                    }
                }
        )
    }

    fun openQrCodePay(sessionCode: String) {
        addObservable(
            repository.fetchSession(sessionCode)
                .doOnNext { it: CommonRsp ->
                    if (it.result == 1) {
                        UserSession.getInstance().profile.getSettings().hasOpenQrCodePay = 1
                        view.onSessionLoaded()
                    } else {
                        // Any result other than 1 shows a fixed localized error string.
                        view.showError(view.context.getString(R.string.toast_pay_code_open_error))
                    }

                }
                .doOnError {
                    if (it is ApiException) {
                        view.showError(it.message)
                    }
                }
        )
    }

    companion object
}

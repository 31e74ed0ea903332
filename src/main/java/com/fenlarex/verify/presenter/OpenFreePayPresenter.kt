/*
 * Drives the free-payment screen. loadPaymentInfo fetches settings from FreePayRepository and
 * pushes a notice and the details to the view. openFreePay submits a change and shows a dialog on
 * success. Both streams are registered through BasePresenter's addSubscription.
 */
package com.fenlarex.verify.presenter

import com.fenlarex.R
import com.fenlarex.jalvitro.common.presenter.BasePresenter

import unnamed.FreePayContract
import unnamed.FreePayRepository

/**
 * Description: mvp presenter
 *
 */
class OpenFreePayPresenter(view: FreePayContract.View) :
    BasePresenter<FreePayContract.View>(view), FreePayContract.Presenter {
    private val repository = FreePayRepository()

    /**
     * The loading indicator is hidden on both the success and error paths. An empty amount list is
     * handled like a failure, so the error UI appears and showFreePayInfo is skipped.
     */
    override fun loadPaymentInfo() {
        addSubscription(repository.getFreePaymentInfo().doOnNext {
            view.loadingHelper.hideLoading()
            if (it.isListEmpty()) {
                view.showErrorUi()
                return@doOnNext
            }

            //开通和未开通统一
            if (it.isOpen()) {
                view.showNoticeText(
                    view.context.getString(
                        R.string.string_has_open_low_limit_free,
                        it.getCheckedAmount()
                    )
                )
            } else {
                view.showNoticeText(
                    view.context.getString(
                        R.string.string_has_open_low_limit_free,
                        it.getCheckedAmount()
                    )
                )
            }
            // This runs only after the amount list was found non-empty.
            view.showFreePayInfo(it)
        }.doOnError {
            view.loadingHelper.hideLoading()
            view.showErrorUi()
        })
    }

    /**
     * toOpen and amount go straight to updateFreePay, and only the response's isSuccess flag is
     * kept.
     */
    override fun openFreePay(toOpen: Int, amount: String) {
        addSubscription(repository.updateFreePay(toOpen, amount).map {
            it.isSuccess
        }.doOnNext {
            if (it) {
                // 临界额度开通或关闭成功
                view.showCloseDialog()
            } else {
                // On an unsuccessful response, only the loading indicator is hidden, and no dialog
                // appears.
                view.hideLoading()
            }
        }.doOnError { })
    }
}

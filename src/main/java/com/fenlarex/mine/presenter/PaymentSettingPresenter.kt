/*
 * Presents the payment settings screen: each method asks one repository for a result and forwards
 * the outcome to the view. Every request chain is handed to addDisposable, and its doOnNext and
 * doOnError handlers pick which view callback runs. The list load and the fingerprint close hide
 * the loading indicator on both success and error. Closing free pay leaves the indicator alone and
 * ignores errors.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import unnamed.FreePayRepository
import unnamed.MineRepository
import unnamed.PaymentSettingContract
import unnamed.PaymentSettingRepository

class PaymentSettingPresenter(view: PaymentSettingContract.PaymentSettingView) : BasePresenter<PaymentSettingContract.PaymentSettingView>(view), PaymentSettingContract.Presenter {
    override fun loadSettingList() {
        addDisposable(settingListRepository.fetchPaymentSettings()
                .doOnNext(
                        {

                            view.loadingHelper.hideLoading()
                            // A null list and an empty list both count as no data, so showListData
                            // only receives a response with at least one entry.
                            if (it.list.isNullOrEmpty()) {
                                view.showEmptyUi()
                            } else {
                                view.showListData(it)
                            }
                        }
                )
                .doOnError(
                        {

                            view.loadingHelper.hideLoading()
                            view.showErrorUi()

                        }
                ))
    }

    val settingListRepository = PaymentSettingRepository()
    val fingerPrintRepository = MineRepository()

    override fun closeFingerPrint(gcbFingerPrint: GatCheckBox, checked: Boolean) {
        addDisposable(fingerPrintRepository.disableFingerprintPayment()
                .doOnNext(
                        {

                            view.loadingHelper.hideLoading()
                            // Only a result of exactly 1 counts as success. Any other value, like
                            // a request error, ends in closeFingerPrintFailed, and only success
                            // hands the checkbox and flag back to the view.
                            if (it.result == 1) {
                                view.closeFingerPrintSuccess(gcbFingerPrint, checked)
                            } else {

                                view.closeFingerPrintFailed()
                            }
                        }
                )
                .doOnError(
                        {

                            view.loadingHelper.hideLoading()
                            view.closeFingerPrintFailed()

                        }
                ))
    }


    val freePayRepository = FreePayRepository()

    override fun closeFreePay(closeSuccess: () -> Unit) {
        addDisposable(freePayRepository.disableFreePay()
                .map({ it.isSuccess })
                .doOnNext({
                    // The caller's closeSuccess runs before the view is told, so its effects are
                    // already in place when closeFreePaySuccess runs.
                    if (it) {
                        closeSuccess.invoke()
                        view.closeFreePaySuccess()
                    } else {
                        view.closeFreePayFailed()
                    }
                })
                .doOnError {
                })
    }

    companion object

}

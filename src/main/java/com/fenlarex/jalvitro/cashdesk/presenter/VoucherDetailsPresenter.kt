package com.fenlarex.jalvitro.cashdesk.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.MealCashdeskApi
import unnamed.VoucherCallbacks.CouponListener
import unnamed.VoucherCallbacks.VoucherView

class VoucherDetailsPresenter(view: VoucherView) : BasePresenter<VoucherView>(view), CouponListener {

    private val model = MealCashdeskApi()

    /**
     * Each selection starts a new detail request and shows loading.
     */
    override fun onCouponSelected(couponId: String) {
        view.loadingHelper.showLoading()
        addSubscription(model.queryCouponDetail(couponId).doOnNext {
            view.loadingHelper.hideLoading()
            view.showVoucher(it)
        }.doOnError {
            // On failure the spinner is hidden; the page's error handler shows the server's message.
            view.loadingHelper.hideLoading()
        })
    }
}

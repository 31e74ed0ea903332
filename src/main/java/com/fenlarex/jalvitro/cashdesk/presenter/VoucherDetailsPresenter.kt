/*
 * Fetches a coupon's details when one is selected and shows them on the view, hiding the spinner
 * when the request finishes. A counter tags each request so only the newest reply touches the
 * view.
 */
package com.fenlarex.jalvitro.cashdesk.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.MealCashdeskApi
import unnamed.VoucherCallbacks.CouponListener
import unnamed.VoucherCallbacks.VoucherView

class VoucherDetailsPresenter(view: VoucherView) : BasePresenter<VoucherView>(view), CouponListener {

    private val model = MealCashdeskApi()

    private var latestRequest = 0

    override fun onCouponSelected(couponId: String) {
        // If coupons A then B are tapped, A gets 1 and B gets 2; A's late reply then fails the
        // check and is dropped.
        val request = ++latestRequest
        view.loadingHelper.showLoading()
        addSubscription(model.queryCouponDetail(couponId).doOnNext {
            if (request == latestRequest) {
                view.loadingHelper.hideLoading()
                view.showVoucher(it)
            }
        }.doOnError {
            // On failure the spinner is hidden; the page's error handler shows the server's message.
            if (request == latestRequest) {
                view.loadingHelper.hideLoading()
            }
        })
    }
}

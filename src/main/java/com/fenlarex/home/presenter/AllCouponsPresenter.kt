/*
 * Presenter for the coupon list view; it hands the view to BasePresenter and creates its
 * ShareConstants model on construction.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.CouponListCallbacks
import unnamed.ShareConstants

class AllCouponsPresenter(view: CouponListCallbacks.CouponListView) :
    BasePresenter<CouponListCallbacks.CouponListView>(view), CouponListCallbacks.CouponListStates {
    val model: ShareConstants

    init {
        model = ShareConstants()
    }
}

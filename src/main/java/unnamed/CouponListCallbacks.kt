/*
 * Declares a coupon list view contract that receives an AllCouponsRsp or a load failure, plus two
 * empty marker interfaces.
 */
package unnamed

import com.fenlarex.home.entities.rsp.AllCouponsRsp

interface CouponListCallbacks {
    interface CouponListView : BaseView {
        fun onCouponsLoaded(allCouponsRsp: AllCouponsRsp)
        fun onLoadFailed()
    }

    interface CouponListEvents

    interface CouponListStates
}

package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.rsp.VoucherRsp

/**
 * The coupon to show, and its detail once loaded.
 */
interface VoucherCallbacks {
    
    interface CouponListener {
        fun onCouponSelected(couponId: String)
    }
    
    interface VoucherView : BaseView {
        fun showVoucher(voucherRsp: VoucherRsp)
    }
}

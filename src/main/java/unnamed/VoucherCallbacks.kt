package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.rsp.VoucherRsp

/**
 * Both the coupon id and the voucher response may be null.
 */
interface VoucherCallbacks {
    
    interface CouponListener {
        fun onCouponSelected(couponId: String?)
    }
    
    interface VoucherView : BaseView {
        fun showVoucher(voucherRsp: VoucherRsp?)
    }
}

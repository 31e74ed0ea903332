/*
 * Shows one voucher's title and validity period for the coupon_id passed in the Intent. initData
 * asks the presenter for that coupon, and the presenter answers through showVoucher, which fills
 * the bound item view. Start and end times are formatted as "yyyy-MM-dd HH:mm", and a missing one
 * becomes an empty string.
 */
package com.fenlarex.jalvitro.cashdesk.activity

import android.content.Intent
import com.fenlarex.jalvitro.cashdesk.entity.rsp.VoucherRsp
import com.fenlarex.jalvitro.cashdesk.presenter.VoucherDetailsPresenter
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.DateTimeUtil
import unnamed.ItemWrapperBinding
import unnamed.PageAnnotation
import unnamed.R
import unnamed.VoucherCallbacks.VoucherView
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
class VoucherDetailsActivity : BaseActivity(), VoucherView {
    // Binds the activity's content view lazily on first access
    private val viewBinding by ViewBindingProperty { activity: BaseActivity ->
        ItemWrapperBinding.bind(requireActivityContentView(activity))
    }
    private var couponId = ""
    private val presenter = lazy { VoucherDetailsPresenter(this) }
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_voucher_details
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // A null Intent or a missing extra gives an empty couponId, which is still passed to the
        // presenter.
        couponId = intent?.getStringExtra("coupon_id") ?: ""
    }

    override fun initData() {
        presenter.value.onCouponSelected(couponId)
    }

    override fun initView() {
        setHeadTitle(getString(R.string.string_coupon))
    }

    override fun showVoucher(voucherRsp: VoucherRsp) {
        viewBinding.item.title.text = voucherRsp.title
        viewBinding.item.validTime.text = getString(
            R.string.format_valid_time_info,
            voucherRsp.startTime?.let {
                // The time strings go through toLong, so a non-numeric value throws
                // NumberFormatException instead of showing an empty string.
                DateTimeUtil.formatDate(it.toLong(), "yyyy-MM-dd HH:mm")
            } ?: "",
            voucherRsp.endTime?.let { DateTimeUtil.formatDate(it.toLong(), "yyyy-MM-dd HH:mm") } ?: ""
        )
    }

    companion object{
    }
}

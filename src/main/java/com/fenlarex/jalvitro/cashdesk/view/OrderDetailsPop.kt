/*
 * Shows a bottom popup that breaks down an order's amounts, filled from PayDetailsStore when the
 * popup is built. init lays out the window, fills the order and payable totals, and wires the
 * close icon. The totals' titles depend on whether the order is a coupon payment. A list of rows
 * follows: an optional solid line, the discount rows, an optional dotted divider, then the payment
 * rows.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.text.DecimalFormat
import unnamed.OrderDetailItemBinding
import unnamed.OrderDetailsBinding
import unnamed.PayDetailsStore
import unnamed.R

/**
 * @description : 订单明细弹层
 */
class OrderDetailsPop @JvmOverloads internal constructor(
    private val context: Context
) : PopupWindow() {
    private val binding: OrderDetailsBinding by lazy {
        OrderDetailsBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Pixel size of dp_10, used as the top and bottom margin around the dotted divider.
     */
    private val rowMargin: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)

    init {
        contentView = binding.root
        //宽高属性一定要设置，否则无法显示
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Unlike the other popups, this one lets outside touches dismiss it; the transparent
        // background set below lets the window receive those touches.
        isOutsideTouchable = true
        update()
        //给popWindow设置一个透明的背景
        val dw = ColorDrawable(0x00000000)
        setBackgroundDrawable(dw)
        animationStyle = R.style.take_address_anim

        // Amounts are read once here, so the popup shows the store's state when it is built; later
        // changes to the store need a new instance.
        bindAmounts()
        bindCloseListener()
    }

    private fun bindCloseListener() {
        binding.closeIcon.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * 关闭按钮被点击
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun createRow(title: String, value: String): OrderDetailItemBinding {
        val row = OrderDetailItemBinding.inflate(LayoutInflater.from(context))
        row.titleText.text = title
        row.valueText.text = value
        return row
    }

    private fun bindAmounts() {
        val payDetailsStore = PayDetailsStore
        val payDetails = payDetailsStore.details
        binding.apply {
            // Rounds half up to two places before formatting, so 12.345 shows as 12.35 and 5 shows
            // as 5.00.
            orderAmount.text = DecimalFormat("0.00").format(BigDecimal.valueOf(payDetails.orderAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())
            needPay.text = DecimalFormat("0.00").format(BigDecimal.valueOf(payDetails.needPay).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())
            orderAmountTitle.setText(if (payDetails.isCouponPay) R.string.string_order_supplementary_pay_price else R.string.string_order_price)
            needPayTitle.setText(if (payDetails.isCouponPay) R.string.string_need_supplementary_pay2 else R.string.string_total_pay)
            // Cleared first so that a rebuild does not append duplicate rows.
            details.removeAllViews()

            if(payDetailsStore.hasPayments()) {
                val view = View(context)
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.dp_1))
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4))
                details.addView(view)
            }

            // Each entry's first is the row title and its second the value, added in the order the
            // store iterates them.
            for (discountTitleValue in payDetails.discountMap) {
                details.addView(createRow(discountTitleValue.first, discountTitleValue.second).root)
            }
            // The dotted divider, with rowMargin above and below, separates discount rows from
            // payment rows and is added only when the store reports both.
            if (payDetailsStore.hasDiscountAndPay()) {
                val view = View(context)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.dp_2)
                )
                lp.setMargins(0, rowMargin, 0, rowMargin)
                view.layoutParams = lp
                view.setBackgroundResource(R.drawable.line_dotted_order_details)
                details.addView(view)
            }
            for (payTitleValue in payDetails.payMap) {
                details.addView(createRow(payTitleValue.first, payTitleValue.second).root)
            }
        }
    }

    fun showAtParent(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}

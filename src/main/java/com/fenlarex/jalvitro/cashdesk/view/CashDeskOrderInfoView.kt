/*
 * Shows the amount to pay, an optional fee line and an order-detail entry for the cash desk, using
 * an order and the selected payment asset. bindOrder stores both in mSelectedPayment and
 * mPayOrder, shows the pay label and the detail button, and then calls setPaymentFee.
 * setPaymentFee reads those fields to fill in the amount and fee texts. hideOrderInfo hides the
 * amount, label and detail button again.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert
import com.fenlarex.jalvitro.cashdesk.exception.GCERealException
import com.tencent.bugly.crashreport.CrashReport

import unnamed.CashDeskView
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.clicks

/**
 * 订单信息.
 */
class CashDeskOrderInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * The selected payment asset. When it is null, setPaymentFee falls back to the order total and
     * hides the fee.
     */
    var mSelectedPayment: PaymentAssert? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.item_order_info, this)
    }

    /**
     * 显示订单金额和订单详情
     */
    fun bindOrder(payOrder: PayOrderEntity?, paymentAssert: PaymentAssert?) {
        mSelectedPayment = paymentAssert
        mPayOrder = payOrder
        findViewById<TextView>(ViewIds.txtCashdeskPay)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.btnDetail)?.visibility = View.VISIBLE

        // This call must come after the two field assignments, because setPaymentFee reads the
        // fields rather than taking arguments.
        setPaymentFee()

        //订单详情
        findViewById<LinearLayout>(ViewIds.btnDetail)!!.clicks().subscribe {
            (context as? CashDeskView)?.showOrderDetail()
        }
    }

    /**
     * 隐藏订单金额和订单详情
     */
    fun hideOrderInfo() {
        findViewById<TextView>(ViewIds.tvOrderAmount)?.visibility = View.GONE
        findViewById<TextView>(ViewIds.txtCashdeskPay)?.visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.btnDetail)?.visibility = View.GONE

    }



    //设置手续费
    var mPayOrder: PayOrderEntity? = null

    fun setPaymentFee() {
        findViewById<TextView>(ViewIds.tvOrderFee)!!.text = context.getString(
            StringIds.string_fee_desc,
            mSelectedPayment?.feeAmount
        )
        try {
            // Example: with no asset and a totalAmount of 12.5, the amount shows "12.50" and the
            // fee is hidden. With an asset whose feeAmount is 0.3 and assetPayAmount is 12.8, the
            // fee shows and the amount reads "12.80".
            if (mSelectedPayment == null) {
                findViewById<TextView>(ViewIds.tvOrderFee)!!.visibility = View.INVISIBLE
                findViewById<TextView>(ViewIds.tvOrderAmount)!!.text = String.format("%.2f", mPayOrder?.totalAmount)
            } else {
                // INVISIBLE rather than GONE keeps the fee view's space in the layout when there
                // is no fee.
                findViewById<TextView>(ViewIds.tvOrderFee)!!.visibility =
                    if (mSelectedPayment!!.feeAmount > 0.0)
                        View.VISIBLE
                    else
                        View.INVISIBLE
                findViewById<TextView>(ViewIds.tvOrderAmount)!!.text =
                    String.format("%.2f", mSelectedPayment?.assetPayAmount)
            }
            // Shows the amount again, because hideOrderInfo may have set it to GONE.
            findViewById<TextView>(ViewIds.tvOrderAmount)!!.visibility = VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure here is reported to Bugly, wrapped in GCERealException, and the exception
            // is not rethrown.
            CrashReport.postCatchedException(
                GCERealException(
                    "error on set payment fee",
                    e
                )
            )
        }
    }
}

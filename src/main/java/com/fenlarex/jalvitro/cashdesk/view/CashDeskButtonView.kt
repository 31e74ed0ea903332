/*
 * Inflates the cash-desk button layout into itself and shows either an active pay button or a
 * disabled pay button with its divider line, depending on the order. Call setPayButton with a
 * PayOrderEntity to choose which button shows and what the pay button says. Call setPayEnabled to
 * toggle the pay button and setButtonClick to route taps to two callbacks. hidePayButtons removes
 * both buttons and the line.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity

import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.clicks

/**
 * 自定义点击控件
 */
class CashDeskButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr
) {

    init {
        // The layout must be inflated before any method below runs, because each one finds its
        // views with a non-null assertion.
        LayoutInflater.from(context).inflate(LayoutIds.view_cash_desk_button, this)
    }


    fun setPayEnabled(enabled: Boolean) {
        findViewById<Button>(ViewIds.btnPay)!!.isEnabled = enabled
    }

    fun hidePayButtons() {
        findViewById<Button>(ViewIds.btnPay)!!.visibility = View.GONE
        findViewById<Button>(ViewIds.btnPayDisable)!!.visibility = View.GONE
        findViewById<View>(ViewIds.linePayDisable)!!.visibility = View.GONE
    }


    fun setButtonClick(funPay: () -> Unit, funDisPay: () -> Unit) {
        findViewById<Button>(ViewIds.btnPay)!!.clicks().subscribe { funPay() }
        findViewById<Button>(ViewIds.btnPayDisable)!!.clicks().subscribe { funDisPay() }
    }

    fun setPayButton(payOrder: PayOrderEntity) {
        // Exactly one button is visible at a time. When isAllNotEnough is true, the disabled
        // button and its divider show and the pay button is gone; otherwise it is the reverse.
        val allNotEnough = payOrder.isAllNotEnough()
        findViewById<Button>(ViewIds.btnPay)!!.visibility = if (allNotEnough) View.GONE else View.VISIBLE
        findViewById<Button>(ViewIds.btnPayDisable)!!.visibility = if (allNotEnough) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.linePayDisable)!!.visibility = if (!allNotEnough) View.GONE else View.VISIBLE
        // A password-free order gets the password-free label; any other order gets the normal pay
        // label.
        if (payOrder.isPasswordFree())
            findViewById<Button>(ViewIds.btnPay)!!.text = context.resources.getString(StringIds.string_pay_password_free)
        else

            findViewById<Button>(ViewIds.btnPay)!!.text = context.resources.getString(StringIds.string_do_pay)
    }
}

/*
 * Holds the Gson-read reply to a pay request. It tells whether another payment step is needed and
 * through which channel by comparing the raw integer fields with the companion's type codes.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.cashdesk.wxapi.WXPay

@Keep
data class DoPayEntity(
    @SerializedName("need_other_pay")
    var needOtherPay: Int = 0,
    @SerializedName("other_pay_type")
    var otherPayType: Int = 0,
    @SerializedName("out_trade_no")
    var outTradeNo: String? = null,
    var attach: String? = null,
    var params: WXPay? = null,
    @SerializedName("return_url")
    var returnUrl: String? = null,
    @SerializedName("action_url")
    var actionUrl: String? = null
) {
    fun isNeedOtherPay(): Boolean {
        // Only the value 1 counts as needed, so the default 0 or any other number means no.
        return 1 == needOtherPay
    }

    fun isOtherPay4WX(): Boolean {
        return otherPayType == PAY_TYPE_WX
    }

    fun isOtherPay4BaoPay(): Boolean {
        return otherPayType == PAY_TYPE_BAO
    }

    companion object {
        const val PAY_TYPE_WX = 1
        const val PAY_TYPE_ALI_PAY = 2
        const val PAY_TYPE_BAO = 7
    }
}

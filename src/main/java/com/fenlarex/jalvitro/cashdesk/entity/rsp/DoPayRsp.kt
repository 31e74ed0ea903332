/*
 * Holds the pay response that Gson fills from snake_case JSON keys: whether a second payment
 * channel is needed, which one, and the trade number, params and URLs that go with it, plus an
 * optional small-amount guide with its own show flag and session id.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class DoPayRsp(
    @SerializedName("need_other_pay") var needOtherPay: Int = 0,

    @SerializedName("other_pay_type") var otherPayType: Int = 0,

    @SerializedName("out_trade_no") var outTradeNo: String? = null,

    @SerializedName("attach") var attach: String? = null,

    @SerializedName("params") var params: HashMap<String, String>? = null,

    @SerializedName("return_url") var returnUrl: String? = null,

    @SerializedName("action_url") var actionUrl: String? = null,

    @SerializedName("small_amount_guide")
    val smallAmountGuide: SmallAmountGuide? = null
) {
    companion object {
        const val OTHER_PAY_WECHAT_PAY: Int = 1   // 其他支付方式：微信支付
        const val OTHER_PAY_ALIPAY: Int = 2       // 其他支付方式：支付宝支付
        const val OTHER_PAY_BAO_PAY: Int = 7
    }

    /**
     * The flag counts as set only when it equals exactly 1, so the default 0 or any other value
     * reads as false.
     */
    fun isNeedOtherPay(): Boolean {
        return needOtherPay == 1
    }

    data class SmallAmountGuide(
        @SerializedName("need_show") var needShow: Int? = null,

        @SerializedName("session_id") var sessionId: String? = null,
    )
}

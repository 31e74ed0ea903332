package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of api/v1/pay/do_pay_simple: the paid trade and where to return.
 */
@Keep
data class DoPaySimpleEntity(
    @SerializedName("outer_trade_no") var outerTradeNo: String?,
    @SerializedName("trade_no") var tradeNo: String?,
    @SerializedName("return_url") var returnUrl: String?
) : Serializable

/*
 * Pairs the required outTradeNo and attach strings as a Gson-serialized request body.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import com.google.gson.annotations.SerializedName

data class PayCheckStatusReq(
    @SerializedName("out_trade_no") val outTradeNo: String,
    @SerializedName("attach") val attach: String
)

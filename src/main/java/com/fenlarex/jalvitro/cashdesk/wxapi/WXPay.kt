package com.fenlarex.jalvitro.cashdesk.wxapi

import androidx.annotation.Keep

/**
 * 微信支付参数，字段名与服务端返回一致，逐一填入 PayReq
 */
@Keep
data class WXPay(
    var appid: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var pkg: String? = null,
    var noncestr: String? = null,
    var timestamp: String? = null,
    var sign: String? = null
)

/*
 * Pay check request holding out_trade_no and attach; null constructor arguments are stored as
 * empty strings.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import androidx.annotation.Keep

@Keep
class PayCheckReqDto {

    var out_trade_no: String = ""

    var attach: String = ""

    constructor(outTraceNo: String?, attach: String?) {
        this.out_trade_no = outTraceNo ?: ""
        this.attach = attach ?: ""
    }
}

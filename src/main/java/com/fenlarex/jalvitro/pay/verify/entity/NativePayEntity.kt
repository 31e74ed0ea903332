package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A payment a web page asks the app to take: the cashier session, the order to pay and the
 * payment type, as sent to nativePay (session_code, pay_order_no, type).
 */
@Keep
data class NativePayEntity(
    var sessionCode: String?,
    var payOrderNo: String?,
    var type: Int
) : Serializable

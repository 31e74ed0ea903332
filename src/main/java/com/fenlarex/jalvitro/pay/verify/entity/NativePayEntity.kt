package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A web page's nativePay request: the pay session, the order to pay and the pay type.
 */
@Keep
data class NativePayEntity(
    var sessionCode: String?,
    var payOrderNo: String?,
    var type: Int?
) : Serializable

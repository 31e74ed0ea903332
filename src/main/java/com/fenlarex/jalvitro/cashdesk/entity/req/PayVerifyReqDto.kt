/*
 * Builds the verification request body from the pay order and the chosen payment inside init, so
 * every field except cause_name and cause_value is set at creation; Gson sends msgType as msg_type
 * through its annotation.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert

/**
 *
 * 代付验证
 */
@Keep
class PayVerifyReqDto (payOrderEntity: PayOrderEntity, mSelectedPayment: PaymentAssert, isPayByFinger: Boolean, msgType: Int) {
    var code: String? = null
    var sign: String? = null
    var type: String = ""
    private var verify_mode: Int = VERIFY_MODE_SMS
    private var cause_name: String = ""
    private var cause_value: String = ""
    private var trace_id: String? = null
    @SerializedName("msg_type")
    var msgType: Int? = 0

    companion object {
        const val VERIFY_MODE_SMS = 2
        const val VERIFY_MODE_FINGER = 4
        const val MSG_TYPE_SMS =1
    }

    init {
        code = payOrderEntity.code
        sign = payOrderEntity.sign
        type = mSelectedPayment.type
        trace_id = payOrderEntity.traceId
        // Fingerprint payment selects mode 4; any other case falls back to SMS mode 2.
        verify_mode = if (isPayByFinger) VERIFY_MODE_FINGER else VERIFY_MODE_SMS
        this.msgType = msgType
    }
}

/*
 * Carries a verification request body whose fields Gson maps to snake_case keys. Only verifyMode
 * and traceId are non-null, and causeName and causeValue default to null.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import com.google.gson.annotations.SerializedName

data class PayVerifyReq(
    @SerializedName("verify_mode") val verifyMode: Int,
    @SerializedName("code") val code: String?,
    @SerializedName("msg_type") val msgType: Int?,
    @SerializedName("trace_id") val traceId: String,
    @SerializedName("type") val type: String?,
    @SerializedName("cause_name") val causeName: String? = null,
    @SerializedName("cause_value") val causeValue: String? = null,
    @SerializedName("sign") val sign: String?
) {
    /**
     * Named values for the nullable msgType field.
     */
    companion object {
        const val MSG_TYPE_SMS = 1
        const val MSG_TYPE_VOICE = 2
    }
}

/*
 * Holds the body of a payment request, with each field mapped by its Gson annotation to a
 * snake_case JSON key. Callers fill it once through the constructor and pass it on for
 * serialization.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import com.google.gson.annotations.SerializedName

/**
 * verifyPayPassword is the only var field, so it alone can be replaced after construction. noAuth
 * falls back to 2 and the optional strings to null when omitted.
 */
data class DoPayReq(
    @SerializedName("trace_id") val traceId: String,
    @SerializedName("payment_asset_type") val paymentAssetType: String,
    @SerializedName("payment_cause_type") val paymentCauseType: String? = null,
    @SerializedName("payment_cause_remark") val paymentCauseRemark: String? = null,
    @SerializedName("other_pay_type") val otherPayType: Int?,
    @SerializedName("verify_mode") val verifyMode: Int,
    @SerializedName("verify_pay_password") var verifyPayPassword: String? = null,
    @SerializedName("verify_auth_code") val verifyAuthCode: String? = null,
    @SerializedName("verify_sms_code") val verifySmsCode: String? = null,
    @SerializedName("code") val code: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("instrument_no") val instrumentNo: String? = null,
    @SerializedName("discount_no") val discountNo: String? = null,
    @SerializedName("asset_contents") val assetContents: List<String>? = null,
    @SerializedName("no_auth") val noAuth: Int = 2
) {
    /**
     * Named values for verifyMode, so callers pass these instead of raw integers.
     */
    companion object {
        const val VERIFY_MODE_PAY_PWD_FREE = 0
        const val VERIFY_MODE_SMS = 2
        const val VERIFY_MODE_PAY_PWD = 3
        const val VERIFY_MODE_FINGER = 4
    }
}

/*
 * Holds a user's payment settings parsed from JSON, with integer flags turned into boolean checks.
 * payVerification selects the verification method by code.
 */
package com.fenlarex.jalvitro.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户配置相关的信息
 */
@Keep
data class UserProfileSettings constructor(
    @SerializedName("pay_verification")
    var payVerification: Int = 0,
    @SerializedName("has_open_fingerprint_pay")
    var hasOpenFingerprintPay: Int = 0,
    @SerializedName("has_pay_password")
    var hasPayPassword: Int = 0,
    @SerializedName("has_open_qrcode_pay")
    var hasOpenQrCodePay: Int = 0,
    @SerializedName("fingerpay_agreement_url")
    var fingerPayAgreementUrl: String? = null,

    @SerializedName("is_show_organization")
    var isShowOrganization: Int = 0// 1:显示组织架构，0不显示
) {

    fun hasPayPassword(): Boolean {
        // Only exactly 1 counts, and the default 0 covers a missing key.
        return hasPayPassword == 1
    }

    fun payPasswordVerification(): Boolean {
        // A value of 0, or any code other than 2 or 3, makes both verification checks false.
        return payVerification == PAY_VERIFICATION_PAY
    }

    fun paySmsVerification(): Boolean {
        return payVerification == PAY_VERIFICATION_SMS
    }

    companion object {
        /**
         * These are private, so callers use the check methods.
         */
        private const val PAY_VERIFICATION_SMS = 2
        private const val PAY_VERIFICATION_PAY = 3
    }
}

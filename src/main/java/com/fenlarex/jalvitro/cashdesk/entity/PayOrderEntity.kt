/*
 * Gson-mapped payment order that carries the verification settings, the fingerprint and
 * password-free flags, the orders, the payment assets and the signing data. Helper methods turn
 * the integer flags into booleans and format the total amount. hasCollapsed combines
 * isOnlyOnePaymentAssert, isCollapsed and hasMoreThanOneSelecte to derive an expand state from the
 * asset list, and resetPaymentAssetSelected acts on that state.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.CollectionUtils

@Keep
data class PayOrderEntity(
    @SerializedName("trace_id")
    var traceId: String? = null,
    /**
     * 1 表示需要校验
     */
    var is_open_verify: Int = 0,

    /**
     * 3 支付密码
     */
    @SerializedName(value = "verify_mode")
    var verifyMode: Int = 0,
    @SerializedName(value = "support_fingerprint_payment")
    var supportFingerprintPayment: Int = 0,//是否支持指纹   //1支持指纹
    @SerializedName("fingerprint_payment_cause")
    var fingerprintPaymentCause: String? = null,//不支持指纹的原因
    var orders: List<PayOrder>? = null,
    var mobile: String? = null,
    @SerializedName("payment_assets")
    var paymentAssets: MutableList<PaymentAssert>? = null,
    @SerializedName("total_amount")
    var totalAmount: Double = 0.0,
    @SerializedName("no_auth")
    var noAuth: Int = 0,//是否免密
    @SerializedName("app_id")
    var appId: String = "",
    var code: String? = null,
    var sign: String? = null
) {
    fun isOnlyOnePaymentAssert(): Boolean = paymentAssets?.size == 1
    /**
     * The elvis binds before the comparison, so a null list counts as zero collapsed assets and
     * gives false.
     */
    private fun isCollapsed(): Boolean = paymentAssets?.filter { it.isCollapsed }?.size ?: 0 > 0
    val hasCollapsed: Boolean
        get() {//是否需要展开
            if (!CollectionUtils.isEmpty(paymentAssets)) {
                val pa = paymentAssets?.get(0)
                // The check at 43 excludes an empty list, so this needs at least two assets. For
                // example, [selected, enough, not collapsed] followed by [collapsed] gives true,
                // but a second selected asset gives false.
                if (!isOnlyOnePaymentAssert() && pa != null && pa.isSelected && !pa.isCollapsed && pa.isEnoughPay && isCollapsed() && !hasMoreThanOneSelecte) {
                    return true
                }
            }
            return false
        }
    val hasMoreThanOneSelecte: Boolean
        get() = paymentAssets?.filter { it.isSelected }?.size ?: 0 > 1


    fun isSupportFingerprintPayment() = supportFingerprintPayment == SUCCESS_FLAG

    fun isPasswordFree() = noAuth == SUCCESS_FLAG

    fun isOpenVerify() = is_open_verify == 1

    /**
     * A null or empty asset list counts as all not enough and returns true.
     */
    fun isAllNotEnough(): Boolean = paymentAssets?.none { it.isEnoughPay } ?: true

    val totalAmountStr: String
        get() = String.format("%.2f", totalAmount)

    /**
     * Only verifyMode 2 or 3 returns true.
     */
    fun hasPayVerify(): Boolean = verifyMode in 2..3

    fun isPayPwdMode(): Boolean = verifyMode == PAY_PWD_MODE

    companion object {
        const val SUCCESS_FLAG = 1
        const val PAY_PWD_MODE = 3
    }

    /**
     * The parameter shadows the hasCollapsed property. Every asset gets is_selected = 2 when more
     * than one is selected or the caller passes false; otherwise the assets are left unchanged.
     */
    fun resetPaymentAssetSelected(hasCollapsed: Boolean) {
        if (hasMoreThanOneSelecte || !hasCollapsed) {
            paymentAssets?.forEach { it.is_selected = 2 }
        }
    }
}

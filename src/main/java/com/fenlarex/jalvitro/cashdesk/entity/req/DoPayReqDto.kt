/*
 * Builds the pay request body from the order, the chosen method and the verify result. Each field
 * is computed once at construction and serialised by Gson under its SerializedName key. Only the
 * field that matches verifyMode gets the secret: the same string goes to either the password field
 * or the SMS field, and the fingerprint case takes the auth code from payVerify instead.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import androidx.annotation.Keep
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayVerifyEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert
import com.google.gson.annotations.SerializedName

/**
 * 收银台首页的下单支付请求，键与 DoPayReq 相同。verifyMode 3 时 pwdOrSmsVerifyCode 为支付密码，
 * 2 时为短信验证码，4（指纹）时带上验证接口返回的 auth code。
 */
@Keep
class DoPayReqDto(
    payOrder: PayOrderEntity,
    selectedPayment: PaymentAssert,
    payVerify: PayVerifyEntity?,
    verifyMode: Int,
    pwdOrSmsVerifyCode: String
) {
    @SerializedName("trace_id")
    var traceId: String? = payOrder.traceId
    @SerializedName("app_id")
    var appId: String = payOrder.appId
    @SerializedName("payment_asset_type")
    var paymentAssetType: String = selectedPayment.type
    @SerializedName("other_pay_type")
    var otherPayType: Int? = if (selectedPayment.selectedPayChannel > 0) selectedPayment.selectedPayChannel else null
    @SerializedName("verify_mode")
    var verifyMode: Int = verifyMode
    @SerializedName("verify_pay_password")
    var verifyPayPassword: String? = if (verifyMode == DoPayReq.VERIFY_MODE_PAY_PWD) pwdOrSmsVerifyCode else null
    @SerializedName("verify_sms_code")
    var verifySmsCode: String? = if (verifyMode == DoPayReq.VERIFY_MODE_SMS) pwdOrSmsVerifyCode else null
    @SerializedName("verify_auth_code")
    var verifyAuthCode: String? = if (verifyMode == DoPayReq.VERIFY_MODE_FINGER) payVerify?.authCode else null
    /**
     * These two fields have no SerializedName, so Gson uses the property names code and sign as
     * their keys.
     */
    var code: String? = payOrder.code
    var sign: String? = payOrder.sign
    @SerializedName("instrument_no")
    var instrumentNo: String? = selectedPayment.selectedMarketInstrument?.instrumentNo
    @SerializedName("discount_no")
    var discountNo: String? = selectedPayment.discountNo
    @SerializedName("no_auth")
    var noAuth: Int = if (payOrder.isPasswordFree()) 1 else 2
}

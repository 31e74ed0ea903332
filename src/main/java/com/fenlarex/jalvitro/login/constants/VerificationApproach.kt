package com.fenlarex.jalvitro.login.constants

/**
 * 验证方式。两个枚举的序号会原样发给 presenter（InputViewType 作 scene，MobileVerificationType 作验证码类型），
 * 调整顺序会改变发送的值。
 */
object VerificationApproach {

    /** 输入框接受的账号：手机号、邮箱，或两者之一 */
    enum class InputViewType {
        MOBILE,
        EMAIL,
        EMAIL_AND_MOBILE
    }

    /** 手机验证码的发送渠道 */
    enum class MobileVerificationType {
        ONLY_SMS,
        ONLY_VOICE,
        SMS_AND_VOICE
    }
}

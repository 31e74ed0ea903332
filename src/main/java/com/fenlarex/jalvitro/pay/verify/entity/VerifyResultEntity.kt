/*
 * Holds the server's reply to a phone-number or bank-card check, with each property read from the
 * JSON key named in its @SerializedName. passwordFree has no annotation, so Gson matches it by its
 * own property name.
 */
package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
//校验手机号和银行卡校验结果数据结构
data class VerifyResultEntity(
        // 客校验session的数据，验证成功之后获取到的数据
        @SerializedName("session_code")
        var sessionCode:String = "",
        //可用的方式
        @SerializedName("verify_method")
        var verifyMethod: Int?,

        //返回一小段手机号码
        @SerializedName("mobile")
        var mobile: String = "",

        // 指纹设置
        @SerializedName("finger_pay_setting")
        var fingerPaySetting: FingerPaySetting?,

        //允许密码输入的最大次数
        @SerializedName("max_try_times")
        var maxTryTimes: Int?,

        //session过期时间
        @SerializedName("expires_seconds")
        var expiresSeconds: Int?,

        //是否已经验证, true=已经完成
        @SerializedName("verified")
        var verified: Boolean?,

        var passwordFree:Boolean = false,

        @SerializedName("public_key")
        var publicKey:String = ""
)

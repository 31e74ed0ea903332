/*
 * Carries the reply to an SMS-code check: the attempts left and the seconds left, both non-null
 * Ints.
 */
package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
//验证短信验证码的返回结果
data class VerifySmsCodeEntity(
        @SerializedName("left_try_times")
        var left_try_times: Int,
        @SerializedName("left_seconds")
        var left_seconds: Int
)

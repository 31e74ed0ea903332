/*
 * Carries the tries left, the seconds the session code may still retry, and a pay auth code that
 * defaults to empty when omitted.
 */
package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyFingerEntity(
    //剩余尝试次数
    @SerializedName("left_try_times") var left_try_times: Int,
    //当前sessionCode接下来可以重试的秒数
    @SerializedName("left_seconds") var left_seconds: Int,
    @SerializedName("pay_auth_code")
    var pay_auth_code: String = "",
)

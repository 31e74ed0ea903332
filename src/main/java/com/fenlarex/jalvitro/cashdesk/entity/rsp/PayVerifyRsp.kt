/*
 * Gson maps a verification reply here; authCode may be null, while validTime and canGetAgain are
 * non-null Ints.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class PayVerifyRsp(
    @SerializedName("auth_code")
    val authCode: String?,
    @SerializedName("valid_time")
    val validTime: Int,
    @SerializedName("can_get_again")
    val canGetAgain: Int
)

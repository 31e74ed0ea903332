/*
 * Gson-mapped verification session that pairs a session code with the verification types offered
 * for it.
 */
package com.fenlarex.jalvitro.authentication.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VerifySession(
    @field:SerializedName("session_code") val sessionCode: String,
    @field:SerializedName("verify_list") val verifyTypeList: List<VerifyType>
)

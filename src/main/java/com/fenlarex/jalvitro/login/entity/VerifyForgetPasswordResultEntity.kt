/*
 * Holds the reply to a forgot-password check; a missing session_id or enterprises key stays null.
 */
package com.fenlarex.jalvitro.login.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyForgetPasswordResultEntity(
    @SerializedName("session_id")
    val sessionId: String? = null,
    val enterprises: List<EnterpriseEntity>? = null
)

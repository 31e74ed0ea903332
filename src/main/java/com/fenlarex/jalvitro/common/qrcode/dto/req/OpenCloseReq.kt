package com.fenlarex.jalvitro.common.qrcode.dto.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the QR-code payment switch requests: the session that the verification gave.
 */
@Keep
data class OpenCloseReq(
    @SerializedName("session_id")
    val sessionId: String?
)

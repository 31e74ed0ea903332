package com.fenlarex.jalvitro.scanlogin.dto.req

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Status values sent by the presenter: 2 when the confirm page opens on the scanned code, 4 when the
 * user cancels the login there (confirming goes through qr_confirm).
 */
data class QrNotifyReq(
    @SerializedName("session_id") var sessionId: String,
    var status: Int
) : Serializable

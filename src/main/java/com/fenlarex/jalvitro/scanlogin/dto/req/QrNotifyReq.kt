package com.fenlarex.jalvitro.scanlogin.dto.req

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Status values sent by the presenter: 4 confirms, 2 rejects.
 */
data class QrNotifyReq(
    @SerializedName("session_id") var sessionId: String,
    var status: Int
) : Serializable

/*
 * Request body carrying the session id, which Gson serializes as session_id.
 */
package com.fenlarex.jalvitro.scanlogin.dto.req

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmLoginReq(@SerializedName("session_id") var sessionId: String) : Serializable

package com.fenlarex.jalvitro.scanpay.dto.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取付款状态请求
 */
class CheckStatusReq(
        @SerializedName("session_id")
        var sessionId: String?) : Serializable

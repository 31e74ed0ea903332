package com.fenlarex.jalvitro.scanpay.dto.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取二维码请求
 */
class GetPayCodeReq(
    @SerializedName("type")
    var payType: String?,
    @SerializedName("content")
    var payContent: String?,
    @SerializedName("session_id")
    var sessionId: String?
) : Serializable

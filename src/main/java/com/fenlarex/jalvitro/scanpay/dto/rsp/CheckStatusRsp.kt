package com.fenlarex.jalvitro.scanpay.dto.rsp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取付款状态响应
 */
data class CheckStatusRsp(
    @SerializedName("pay_status")
    val payStatus: Int = 0,
    @SerializedName("pay_amount")
    val payAmount: String?,
    @SerializedName("pay_type")
    val payType: Int = 0,
    val url: String?,
    val interval: Int = 0,
) : Serializable

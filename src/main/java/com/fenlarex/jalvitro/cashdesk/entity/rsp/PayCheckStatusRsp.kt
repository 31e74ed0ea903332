/*
 * Gson maps a pay-status reply here; retryInterval and retryTimes may be null, so the companion
 * holds fallback values of 3 tries and 2 for the interval.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class PayCheckStatusRsp(
    @SerializedName("pay_status")
    val payStatus: Int,
    @SerializedName("retry_interval")
    val retryInterval: Int?,
    @SerializedName("retry_times")
    val retryTimes: Int?,
    @SerializedName("return_url")
    val returnUrl: String?
) {
    companion object {
        const val DEFAULT_RETRY_TIMES = 3
        const val INIT_RETRY_TIMES = -1
        const val DEFAULT_RETRY_INTERVAL = 2
    }
}

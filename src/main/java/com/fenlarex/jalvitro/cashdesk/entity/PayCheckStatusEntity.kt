/*
 * Gson payload for a payment status check. payStatus 1 means paid, and retryDelayTime turns the
 * interval into milliseconds: 3 gives 3000, while 0 gives 5000.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

private const val DEFAULT_DELAY = 5
private const val SECONDS = 1000L
const val DEFAULT_REPLACE_TIMES = -1

@Keep
data class PayCheckStatusEntity(
    @SerializedName("pay_status") var payStatus: Int = 0,
    @SerializedName("retry_interval") var retryInterval: Int = 0,
    @SerializedName("retry_times") var retryTimes: Int = 0,
    @SerializedName("return_url") var returnUrl: String? = null
) {

    // Retry delay in milliseconds; falls back to 5 seconds when no interval is given
    val retryDelayTime: Long
        get() = (if (retryInterval == 0) 5L else retryInterval.toLong()) * 1000L

    val isPayOk: Boolean
        get() = 1 == payStatus
}

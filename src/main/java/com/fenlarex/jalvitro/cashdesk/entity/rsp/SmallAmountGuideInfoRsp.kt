/*
 * Gson maps a small-amount guide reply here; every field defaults to null, so the class can also
 * be built with no arguments.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class SmallAmountGuideInfoRsp(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("agreement_url")
    val agreementUrl: String? = null,
    @SerializedName("skip_url")
    val skipUrl: String? = null
)

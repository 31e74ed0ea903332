/*
 * Holds a voucher read by Gson from JSON, mapping snake_case keys to fields that stay null when a
 * key is absent.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class VoucherRsp(
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("title")
    val title: String?,
)

/*
 * Gson request body carrying an order code, key and app id, with snake_case JSON names.
 */
package com.fenlarex.jalvitro.cashdesk.entity.req

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GiveUpReasonReqDto(@SerializedName("order_code") val orderCode: String, val key: String, @SerializedName("app_id") val appId: String)

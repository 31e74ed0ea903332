package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName

/**
 * The limit (额度) account page's data: the common limit fields plus the expiry notice shown
 * under the balance.
 */
class HomeLimitEntity(
    title: String,
    amount: String,
    isSupportedLimitToPoint: Int,
    @SerializedName("expire_info_str")
    var expireInfoStr: String? = null
) : BaseMineLimitEntity(title, amount, isSupportedLimitToPoint)

package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp

/**
 * The limit (额度) account page's data: the common limit fields plus the expiry notice shown
 * under the balance.
 */
class HomeLimitEntity(
    title: String,
    amount: String,
    isSupportedLimitToPoint: Int,
    @SerializedName("expire_info_str")
    var expireInfoStr: String? = null,
    // the settlement-change notice shown above the zones
    @SerializedName("limit_display_tips")
    var limitDisplayTips: String? = null,
    @SerializedName("display_zone_list")
    var displayZoneList: ArrayList<MultiAssetAreaRsp.DisplayZone>? = null
) : BaseMineLimitEntity(title, amount, isSupportedLimitToPoint) {

    /** The card and app zones under the limit's title; empty when there are none. */
    fun cardsAndAppsZone(): List<MultiAssetAreaRsp.TypeDisplayZone> =
        displayZoneList?.map { MultiAssetAreaRsp.TypeDisplayZone(it, title) } ?: emptyList()
}

/*
 * Holds the Gson-mapped server response for the points screen and derives display values from it.
 * cardsAndAppsZone tags each display zone with the "point" type. getDueReminderStr joins the
 * expiry tips and the two asset tips into one reminder text. Banner picks a tracking name from its
 * title or its name. The entity and its banners are Serializable.
 */
package com.fenlarex.mine.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import java.io.Serializable

/**
 * 点积分的获积分列表界面,网络返回
 */
@Keep
data class GiveIntegralEntity(
    /**
     * 积分
     */
    @SerializedName("point")
    var credit: String,

    @SerializedName("details_url")
    var detailsUrl: String?,

    @SerializedName("second_title")
    var secondTitle: String?,

    /**
     * 服务器返回的广告图集合
     */
    var banners: ArrayList<Banner>?,

    /**
     * 卡券和应用
     */
    @SerializedName("display_zone_list")
    var displayZoneList: ArrayList<MultiAssetAreaRsp.DisplayZone>? = null,

    /**
     * 积分换核心资产
     */
    @SerializedName("asset_exchange_url")
    var assetExchangeUrl: String? = "",

    @SerializedName("fee_summary_url")
    var feeSummaryUrl: String,

    @SerializedName("bg_image_url")
    var bgImageUrl: String? = "",

    @SerializedName("asset_shopping_card_tips")
    var assetShoppingCardTips: String? = "",

    @SerializedName("asset_fee_tips")
    var assetFeeTips: String? = "",

    /**
     * 积分过期提醒
     */
    @SerializedName("expire_tips_list")
    var expireTipsList: ArrayList<String>? = ArrayList(),

    /**
     * 到期信息
     */
    @SerializedName("expire_info")
    val expireInfo: String? = "",

    val title: String? = ""
) :
    Serializable {

    /**
     * Adds the expiry tips first, then the shopping-card tip, then the fee tip, each prefixed with
     * "·". A null list and empty strings are skipped, so the result can be empty. For example,
     * expiry tips ["a", ""] with only a fee tip "b" give ["·a", "·b"].
     */
    private fun getReminderTipsList(): List<String> {
        val reminderTipsList = ArrayList<String>()
        expireTipsList?.forEach {
            if (it.isNotEmpty()) {
                reminderTipsList.add("·$it")
            }
        }
        if (!TextUtils.isEmpty(assetShoppingCardTips)) {
            reminderTipsList.add("·$assetShoppingCardTips")
        }
        if (!TextUtils.isEmpty(assetFeeTips)) {
            reminderTipsList.add("·$assetFeeTips")
        }
        return reminderTipsList
    }

    /**
     * 卡券和应用
     */
    fun cardsAndAppsZone(): List<MultiAssetAreaRsp.TypeDisplayZone> {
        val displayZoneListReturn = ArrayList<MultiAssetAreaRsp.TypeDisplayZone>()
        displayZoneList?.forEach {
            // Each zone is wrapped with the "point" type, and order is kept. A null
            // displayZoneList yields an empty list.
            displayZoneListReturn.add(MultiAssetAreaRsp.TypeDisplayZone(it, "point"))
        }
        return displayZoneListReturn
    }

    fun getDueReminderStr(): String {
        // An empty list joins to "". Two tips give "·a\n·b", with no trailing newline.
        return getReminderTipsList().joinToString(separator = "\n")
    }

    data class Banner(
        var image: String,

        @SerializedName("link_url")
        var linkUrl: String,

        var height: Int,

        var width: Int,

        val id: Int? = null,

        var name: String? = null,

        /**
         * 有可能是name,有可能是title
         */
        var title: String? = null

    ) : Serializable {

        /**
         * A non-empty title wins; otherwise name is returned, which can itself be null.
         */
        fun getTrackName(): String? {
            return if (!TextUtils.isEmpty(title)) {
                title
            } else {
                name
            }
        }
    }

}

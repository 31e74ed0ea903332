package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

/**
 * 分区的图片展示
 */
class ExchangeZone(sectionName: String? = null, index: Int? = 0,
                            values: List<ItemInfoValue>? = null,
                            val title: String? = "",
                            @SerializedName("second_title") val secondTitle: String? = "",
                            @SerializedName("link_url") val linkUrl: String? = null,
                            val banner: BannerItemInfo? = null,
                            @SerializedName("zone_cards") val zoneCards: List<ItemInfoValue>? = null,
                            @SerializedName("zone_apps") val zoneApps: List<ItemInfoValue>? = null) : FloorInfo<ItemInfoValue>(sectionName,
        index, values)

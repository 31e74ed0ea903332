package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

/**
 * 团购商品楼层
 */
class GroupBuyGoodsInfo(sectionName: String? = null, index: Int? = 0, values: List<GroupBuyGoodsItem>? = null, @SerializedName("link_url")
val moreLinkUrl: String? = null) : FloorInfo<GroupBuyGoodsItem>(sectionName, index, values)

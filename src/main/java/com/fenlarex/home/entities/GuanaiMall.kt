package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

//商城
class GuanaiMall(
    index: Int? = 0,
    values: MutableList<BannerItemInfo>? = null,
    @SerializedName(value = "link_url") val linkUrl: String? = "",
    @SerializedName(value = "template_type") val templateType: Int
) :
    FloorInfo<BannerItemInfo>(null, index, values)

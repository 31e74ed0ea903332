package com.fenlarex.home.entities

//轮播Banner
open class BannerInfo(
    index: Int? = 0,
    values: List<BannerItemInfo>? = null
) : FloorInfo<BannerItemInfo>(null, index, values)

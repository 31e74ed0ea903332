package com.fenlarex.home.entities

//热点资讯信息
class HotBanners(
    index: Int? = 0,
    values: List<BannerItemInfo>? = null
) : FloorInfo<BannerItemInfo>(null, index, values)

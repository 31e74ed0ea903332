package com.fenlarex.home.entities

//自定义Banner
class CustomBanners(
    index: Int? = 0,
    values: List<BannerItemInfo>? = null
) : FloorInfo<BannerItemInfo>(null, index, values)

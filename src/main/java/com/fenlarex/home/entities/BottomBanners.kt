package com.fenlarex.home.entities

//底部资讯信息
class BottomBanners(
    index: Int? = 0,
    values: List<BannerItemInfo>? = null
) : FloorInfo<BannerItemInfo>(null, index, values)

package com.fenlarex.home.entities

//假数据
class MockBannerInfo(index: Int? = 0, values: MutableList<BannerItemInfo>? = null) : MiddleBanners("", index, values)

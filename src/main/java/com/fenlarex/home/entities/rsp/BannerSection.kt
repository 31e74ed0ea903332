package com.fenlarex.home.entities.rsp

import com.fenlarex.home.entities.BannerItemInfo

/**
 * eventPointName defaults to empty.
 */
class BannerSection(
    title: String?,
    bizType: String?,
    type: Int?,
    items: List<BannerItemInfo>?,
    eventPointName: String? = "")
    : BaseSceneZoneSection<BannerItemInfo>(title,bizType,type,items,eventPointName)

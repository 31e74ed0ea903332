/*
 * Banner floor that keeps a section name and can be subclassed.
 */
package com.fenlarex.home.entities

open class MiddleBanners(
    sectionName: String? = null,
    index: Int? = 0,
    values: List<BannerItemInfo>? = null
) : FloorInfo<BannerItemInfo>(sectionName, index, values)

/*
 * Advertising floor of ItemInfoValue entries with an optional section name.
 */
package com.fenlarex.home.entities

class AdvertiseZone(
    sectionName: String? = null,
    index: Int? = 0,
    values: List<ItemInfoValue>? = null
) : FloorInfo<ItemInfoValue>(sectionName, index, values)

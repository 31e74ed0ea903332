/*
 * Adds a serialized second_title to a FloorInfo section of ItemInfoValue items, passing name,
 * index and values to the parent unchanged.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

class AppGroupInfo(
    sectionName: String? = null,
    @SerializedName("second_title")
    val secondTitle: String?,
    index: Int? = 0,
    values: List<ItemInfoValue>? = null
) : FloorInfo<ItemInfoValue>(sectionName, index, values) {
}

/*
 * Models a home scene floor read from JSON keys named by Gson annotations. The items argument
 * becomes values, which is an empty list when items is null. The two checks test for bizType 1 or
 * 4.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

class SceneZoneFloor(
    val id: String? = "",
    @SerializedName("link_url")
    val linkUrl: String? = "",
    val title: String? = "",
    @SerializedName("second_title")
    val secondTitle: String? = "",
    @SerializedName("biz_type")
    val bizType: Int? = 0,
    @SerializedName("template_type")
    val templateType: Int? = 0,
    var eventPointName: String? = "",
    items: List<SceneZoneFloorValue>? = null
) {
    // Mall floors (bizType 1) show at most two items
    val values: List<SceneZoneFloorValue> = items?.let {
        // Five items with bizType 1 give subList(0, 2), which is a view backed by the first two
        // entries of the original list.
        if (bizType == 1 && it.size > 2) {
            it.subList(0, 2)
        } else {
            it
        }

    } ?: emptyList()

    fun isGuanAiMall(): Boolean {
        return bizType == 1
    }

    fun isNewECard(): Boolean {
        return bizType == 4
    }

}

/*
 * Gson model of one page widget: id, position, floor type, optional title and more URL, store id,
 * and its items.
 */
package com.fenlarex.privilege.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetInfo(
    val id: Int,
    val position: Int,
    @SerializedName("floor_type") val floorType: Int = 0,
    @SerializedName("more_url") val moreUrl: String?,
    val title: String? = null,
    @SerializedName("store_id") val storeId: Int = 0,
    val items: List<WidgetInfoItem>? = null
)

package com.fenlarex.privilege.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * A product floor (store 7): two products a row, each with its name, price and how many were
 * taken.
 */
class ProductGridFloorAdapter(context: Context, items: List<WidgetInfoItem>) :
    WidgetItemsAdapter(context, items, GridLayoutHelper(2)) {

    override fun subTitleOf(item: WidgetInfoItem): String =
        listOf(item.getGoodName(), item.getPrice(), item.getAlreadyCount()).filter { it.isNotEmpty() }.joinToString("  ")
}

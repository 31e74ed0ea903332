package com.fenlarex.privilege.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * A card floor (store 9): one card a row.
 */
class CardFloorAdapter(context: Context, items: List<WidgetInfoItem>) :
    WidgetItemsAdapter(context, items, LinearLayoutHelper())

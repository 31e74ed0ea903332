package com.fenlarex.privilege.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * A floor of exactly three items side by side (store 8).
 */
class TripleItemFloorAdapter(context: Context, items: List<WidgetInfoItem>) :
    WidgetItemsAdapter(context, items, GridLayoutHelper(3))

package com.fenlarex.privilege.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * A widget floor (store 13): the entries four to a row.
 */
class WidgetFloorAdapter(context: Context, items: List<WidgetInfoItem>) :
    WidgetItemsAdapter(context, items, GridLayoutHelper(4))

package com.fenlarex.privilege.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * The suspension floor: a row of the items that stays pinned while the list scrolls, at the top
 * (position 0) or at the bottom, kept clear of the column bar by the offset.
 */
class SuspensionFloorAdapter(context: Context, items: List<WidgetInfoItem>, position: Int) :
    ScrollFloorAdapter(context, items) {

    private val layoutHelper = StickyLayoutHelper(position == 0)

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    fun setOffset(offset: Int) {
        layoutHelper.setOffset(offset)
    }
}

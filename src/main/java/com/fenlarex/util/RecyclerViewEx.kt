/*
 * Estimates how far a RecyclerView with a LinearLayoutManager has scrolled vertically. It returns
 * 0 for any other layout manager, or when the first visible position has no view.
 */
package com.fenlarex.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getScrollYDistance(): Int {
    if (layoutManager is LinearLayoutManager) {
        val layoutManager: LinearLayoutManager = this.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = layoutManager.findViewByPosition(position)
        if (firstVisiableChildView != null) {
            val itemHeight = firstVisiableChildView.height
            // Assumes every item is as tall as the first visible one. For example, position 3,
            // height 100 and top -40 give 3*100+40 = 340.
            return position * itemHeight - firstVisiableChildView.top
        } else
            return 0
    } else
        return 0
}

/*
 * Provides a vlayout single-item layout helper whose section background is filled with one colour.
 */
package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class GroupBuyLayoutHelperFactory(private val context: Context) : LayoutHelperFactory {

    override fun createLayoutHelper(): BaseLayoutHelper {
        return SingleLayoutHelper().apply {
            // -1 is the ARGB int 0xFFFFFFFF, so the background is opaque white.
            setBgColor(-1)
        }

    }
}

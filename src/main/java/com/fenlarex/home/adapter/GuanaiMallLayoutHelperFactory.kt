/*
 * Returns a plain vlayout linear layout helper with default margins and padding and no background
 * set.
 */
package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class GuanaiMallLayoutHelperFactory(private val context: Context) : LayoutHelperFactory {

    override fun createLayoutHelper(): BaseLayoutHelper {
        return LinearLayoutHelper()
    }
}

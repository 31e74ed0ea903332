package com.fenlarex.home.adapter

import com.alibaba.android.vlayout.layout.BaseLayoutHelper

/**
 * Makes the vlayout helper that lays out one kind of home section.
 */
interface LayoutHelperFactory {

    fun createLayoutHelper(): BaseLayoutHelper
}

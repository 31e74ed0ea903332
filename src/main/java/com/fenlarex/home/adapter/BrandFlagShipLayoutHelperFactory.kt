/*
 * Supplies a vlayout grid of three columns, with no margins or padding set, for the section this
 * factory builds.
 */
package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class BrandFlagShipLayoutHelperFactory(private val context: Context) : LayoutHelperFactory {

    override fun createLayoutHelper(): BaseLayoutHelper {
        return GridLayoutHelper(3)
    }
}

/*
 * Builds a vlayout linear layout helper with padding on all four sides, read from dimension
 * resources each time a helper is made.
 */
package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R

class ExchangeZoneLayoutHelperFactory(private val context: Context) : LayoutHelperFactory {

    override fun createLayoutHelper(): BaseLayoutHelper {
        return LinearLayoutHelper().apply {
            // Both horizontal sides use workplace_14 and both vertical sides use workplace_18,
            // converted to whole pixels for the current density.
            setPaddingLeft(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            setPaddingRight(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            setPaddingBottom(context.resources.getDimensionPixelSize(R.dimen.workplace_18))
            setPaddingTop(context.resources.getDimensionPixelSize(R.dimen.workplace_18))
        }
    }
}

package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R

class ExchangeZoneLayoutHelperFactory(private val context: Context) : LayoutHelperFactory {

    override fun createLayoutHelper(): BaseLayoutHelper {
        // All four spacings come from dimension resources in pixels, so they follow screen density
        // and are read each time a helper is built.
        return LinearLayoutHelper().apply {
            d(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            e(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            f(context.resources.getDimensionPixelSize(R.dimen.workplace_18))
            c(context.resources.getDimensionPixelSize(R.dimen.workplace_18))
        }
    }
}

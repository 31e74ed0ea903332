package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R

/**
 * 消息
 **/
class MessageLayoutHelperFactory(private val context: Context) : LayoutHelperFactory {

    override fun createLayoutHelper(): BaseLayoutHelper {
        // A single-item block. Its spacings are read in pixels from resources each time a helper
        // is created.
        return SingleLayoutHelper().apply {
            h(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            i(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            c(context.resources.getDimensionPixelSize(R.dimen.workplace_10))
            f(context.resources.getDimensionPixelSize(R.dimen.workplace_10))
        }
    }
}

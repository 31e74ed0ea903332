/*
 * Builds the vlayout single-item layout helper for the message section, inset from the screen
 * sides and padded above and below.
 */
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
        return SingleLayoutHelper().apply {
            // The sides are margins of workplace_14, which sit outside the section's box. Top and
            // bottom are padding of workplace_10, which sits inside it.
            setMarginLeft(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            setMarginRight(context.resources.getDimensionPixelSize(R.dimen.workplace_14))
            setPaddingTop(context.resources.getDimensionPixelSize(R.dimen.workplace_10))
            setPaddingBottom(context.resources.getDimensionPixelSize(R.dimen.workplace_10))
        }
    }
}

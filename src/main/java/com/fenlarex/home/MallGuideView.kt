/*
 * Guide overlay whose anchor view is the mall guide layout. It is inflated with no parent, so its
 * root layout params are dropped.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fenlarex.R

class MallGuideView(context: Context) : BaseGuideView(context) {
    override fun createAnchorView(): View =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_mall_guide, null)
}

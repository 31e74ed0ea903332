/*
 * Supplies the anchor view for a guide overlay by inflating layout_mine_guide_view without a
 * parent and returning it from the BaseGuideView createAnchorView override.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fenlarex.R

class MineSurveyGuideView(context: Context) : BaseGuideView(context) {
    init {
        context.resources.getDimensionPixelSize(R.dimen.pixel_4_5)
    }

    override fun createAnchorView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_mine_guide_view, null)
        return view
    }
}

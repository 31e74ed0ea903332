package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlarex.R

/**
 * Guide overlay for the workplace tab. It makes itself fill its parent in both dimensions and uses
 * the new workplace tab anchor layout as its anchor.
 */
class WorkGuideView(context: Context) : BaseGuideView(context) {

    override fun createAnchorView(): View {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_new_workplace_tab_anchor, null)
    }

    companion object
}

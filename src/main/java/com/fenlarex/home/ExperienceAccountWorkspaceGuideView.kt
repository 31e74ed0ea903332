/*
 * Guide overlay whose anchor view is the workspace mask-anchor layout. The layout is inflated with
 * no parent, so its root layout params are not applied.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fenlarex.R

class ExperienceAccountWorkspaceGuideView(context: Context) : BaseGuideView(context) {
    override fun createAnchorView(): View =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_workplace_another_mask_anchor, null)


}

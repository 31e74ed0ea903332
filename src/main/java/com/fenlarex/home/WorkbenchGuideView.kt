/*
 * Guide overlay for the workbench. showGuide makes the tvSee button dismiss the guide through the
 * base removal listener, then adds the anchor view filling this view.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenlarex.R

class WorkbenchGuideView(context: Context) : BaseGuideView(context) {
    override fun createAnchorView(): View =
        LayoutInflater.from(context).inflate(R.layout.view_workbench_guide, null)

    fun showGuide() {
        mAnchorView.requireViewById<View>(R.id.tvSee).setOnClickListener {
            removeGuideOnClickListener.onClick(mAnchorView)
        }
        addView(
            mAnchorView,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}

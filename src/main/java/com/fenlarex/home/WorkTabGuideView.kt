/*
 * A full-screen guide overlay whose content comes from layout_work_tab_guide. showGuide() needs
 * mAnchorView to already hold that inflated layout before it can attach it.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class WorkTabGuideView(context: Context) : BaseGuideView(context) {
    override fun createAnchorView(): View {
        // Inflated with no parent, so the root's XML layout params are dropped; showGuide() adds it
        // full-size.
        val childView = LayoutInflater.from(context).inflate(R.layout.layout_work_tab_guide, null)
        // This sets layout params on the guide view itself, not the child, so the overlay asks its
        // parent for match_parent in both directions.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        return childView
    }

    fun showGuide() {
        val removeView = mAnchorView.findViewById<ImageView>(R.id.iv)
        // The click listener is attached only if the layout has an ImageView with id iv.
        removeView?.setOnClickListener(GuideClickListener(this))
        val lp = RelativeLayout.LayoutParams(-1, -1)
        this.addView(mAnchorView, lp)
    }
}

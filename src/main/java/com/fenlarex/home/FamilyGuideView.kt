/*
 * A full-screen guide overlay: showGuide inflates the anchor layout, makes a tap on its image call
 * the inherited remove-guide listener, then adds it filling the parent.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.fenlarex.R

class FamilyGuideView(context: Context): BaseGuideView(context)  {
    override fun createAnchorView(): View {
        return LayoutInflater.from(context).inflate(R.layout.view_family_guide, null)
    }

    fun showGuide() {
        // 点击引导图时移除引导
        mAnchorView.requireViewById<View>(R.id.imageView).setOnClickListener {
            removeGuideOnClickListener.onClick(mAnchorView)
        }
        // -1 is MATCH_PARENT for both width and height.
        addView(mAnchorView, RelativeLayout.LayoutParams(-1, -1))
    }
}

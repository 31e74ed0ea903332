/*
 * Builds a one- or two-step guide overlay for the mine page from two flags fixed at construction.
 * showGuide chooses the first visible step and the label of the next button. It then wires the
 * taps that advance or dismiss the guide and adds the anchor view to fill this view.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlarex.R

class MinePageGuideView(
    context: Context,
    private val hasCustomerServiceEntry: Boolean,
    private val hasEncourages: Boolean
) : BaseGuideView(context) {
    override fun createAnchorView(): View =
        LayoutInflater.from(context).inflate(R.layout.view_mine_page_guide, null)

    fun showGuide() {
        val tvNext = mAnchorView.requireViewById<TextView>(R.id.tvNext)
        val llGuideOne = mAnchorView.requireViewById<View>(R.id.llGuideOne)
        val ivGuideTwo = mAnchorView.requireViewById<View>(R.id.ivGuideTwo)
        llGuideOne.visibility = if (hasCustomerServiceEntry) View.VISIBLE else View.GONE
        ivGuideTwo.visibility = if (!hasCustomerServiceEntry && hasEncourages) View.VISIBLE else View.GONE
        if (!hasEncourages) {
            tvNext.text = context.getString(R.string.string_i_know)
        }
        // With encouragements, tapping swaps step one for step two. Without them, tapping
        // dismisses through the base removal listener.
        tvNext.setOnClickListener {
            if (hasEncourages) {
                llGuideOne.visibility = View.GONE
                ivGuideTwo.visibility = View.VISIBLE
            } else {
                //消失
                removeGuideOnClickListener.onClick(mAnchorView)
            }
        }

        ivGuideTwo.setOnClickListener {
            //消失
            removeGuideOnClickListener.onClick(mAnchorView)
        }
        addView(
            mAnchorView,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}

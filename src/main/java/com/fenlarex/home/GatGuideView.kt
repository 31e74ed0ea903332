/*
 * Four-step onboarding guide. showGuide fills the anchor view's icon, title and description for
 * the current step from parallel resource arrays. Each tap of the next button moves to the
 * following step, and on the last step the tap calls the remove-guide listener instead. The anchor
 * is then added so that it fills this view.
 */
package com.fenlarex.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlarex.R

class GatGuideView(context: Context) : BaseGuideView(context) {
    /**
     * The icon, title and description arrays are all indexed by the same step, so they must stay
     * the same length, and step bounds come from iconResIds.size.
     */
    val iconResIds = arrayOf(
        R.mipmap.guide_home,
        R.mipmap.guide_workspace,
        R.mipmap.guide_vip,
        R.mipmap.guide_mine
    )
    val titleResIds = arrayOf(
        R.string.string_guide_title_1,
        R.string.string_guide_title_2,
        R.string.string_guide_title_3,
        R.string.string_guide_title_4
    )
    val descResIds = arrayOf(
        R.string.string_guide_des_1,
        R.string.string_guide_des_2,
        R.string.string_guide_des_3,
        R.string.string_guide_des_4
    )
    /**
     * Nothing in this class reads this array.
     */
    val placeholderIds = arrayOf(
        0,
        0,
        0,
        148
    )

    override fun createAnchorView(): View {
        // The layout is inflated with a null parent, so the XML root's layout params are ignored,
        // and showGuide supplies MATCH_PARENT params when adding it.
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_workplace_mask_anchor, null);
    }

    /**
     * Shows the steps one after another: a tap on the next button moves on, the last step's
     * button closes the guide.
     */
    fun showGuide() {
        // The bind lambda and the click listener both capture this variable, so the current step
        // survives between taps.
        var step = 0
        val next = mAnchorView.requireViewById<TextView>(R.id.tvGuideNext)
        val bind = {
            mAnchorView.requireViewById<ImageView>(R.id.ivGuideIcon).setImageResource(iconResIds[step])
            mAnchorView.requireViewById<TextView>(R.id.tvGuideTitle).setText(titleResIds[step])
            mAnchorView.requireViewById<TextView>(R.id.tvGuideDesc).setText(descResIds[step])
            next.setText(if (step == iconResIds.size - 1) R.string.string_i_know else R.string.home_guide_next)
        }
        bind()
        next.setOnClickListener {
            // With four steps, taps at steps 0, 1 and 2 advance, and the tap at step 3 removes the
            // guide. setRemoveGuideListener must have been called before this point.
            if (step == iconResIds.size - 1) {
                removeGuideOnClickListener.onClick(this)
            } else {
                step++
                bind()
            }
        }
        // Call showGuide only once, because the anchor is a single lazy instance and addView
        // throws if it already has a parent.
        addView(
            mAnchorView,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}

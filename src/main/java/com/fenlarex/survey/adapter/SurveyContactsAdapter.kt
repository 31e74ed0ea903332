/*
 * Adds one static contacts block to a vlayout list. It inflates a fixed layout and binds nothing,
 * and its layout helper gives the block a white background with bottom padding.
 */
package com.fenlarex.survey.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.HomeViewHolder

class SurveyContactsAdapter(val context: Context) : DelegateAdapter.Adapter<HomeViewHolder?>() {
    /**
     * Nothing to bind, so the view shows whatever the layout defines.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_survey_contacts_item, parent, false)
        return HomeViewHolder.createViewHolder(parent.context, view)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // A fixed type 13, distinct from the 9 used by SurveyPromptAdapter.
        return 13
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val w = SingleLayoutHelper()
        // -0x1 is 0xFFFFFFFF, opaque white as an ARGB int.
        w.setBgColor(-0x1)
        w.setPaddingBottom(context.resources.getDimensionPixelSize(R.dimen.dp_20))
        return w
    }
}

/*
 * Adds one survey title line to a vlayout list. The line is a TextView built in code rather than
 * inflated, and its layout helper gives it a white background and top padding.
 */
package com.fenlarex.survey.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.HomeViewHolder

class SurveyPromptAdapter(val context: Context) : DelegateAdapter.Adapter<HomeViewHolder?>() {
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = TextView(context)
        // -0x1 and -0x2 are MATCH_PARENT and WRAP_CONTENT, so the text spans the width and is as
        // tall as its lines.
        view.layoutParams = ViewGroup.LayoutParams(-0x1, -0x2)
        view.setTextColor(ContextCompat.getColor(context, R.color.color_111))
        // setTextSize with a lone float is read as sp.
        view.textSize = 14f
        view.setText(R.string.string_survey_title)
        return HomeViewHolder.createViewHolder(parent.context, view)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // A fixed type 9, distinct from the 13 of SurveyContactsAdapter.
        return 9
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val w = SingleLayoutHelper()
        w.setBgColor(-0x1)
        w.setPaddingTop(context.resources.getDimensionPixelSize(R.dimen.dp_20))
        return w
    }
}

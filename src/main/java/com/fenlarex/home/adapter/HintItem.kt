/*
 * Shows one fixed-height strip as a single-item vlayout section. The strip is a plain view built
 * in code, full width and search_hint_height tall. The drawable resource is applied to it on bind,
 * while the colour resource is resolved once as the layout helper's background.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import unnamed.HomeViewHolder

/**
 * A plain strip that opens the list or separates two sections: the drawable fills the strip and
 * the colour fills the space around it.
 */
class HintItem(
    private val context: Context,
    @DrawableRes private val background: Int,
    @ColorRes private val color: Int
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    /**
     * The colour is resolved through ContextCompat when the helper is created, so it follows the
     * context's resources at that time.
     */
    override fun onCreateLayoutHelper(): LayoutHelper =
        SingleLayoutHelper().apply { setBgColor(ContextCompat.getColor(context, color)) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.search_hint_height)
            )
        }
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        // The drawable is set on the view and so covers only the strip itself; the helper's
        // background colour shows around it.
        holder.itemView.setBackgroundResource(background)
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 403
    }
}

/*
 * Adds one blank row of a fixed height to the page, used as spacing after the sections. The row
 * has no content, so binding does nothing.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import unnamed.HomeViewHolder

/**
 * An empty row of the given height that closes the sections.
 */
class DividerAdapter(
    private val context: Context,
    private val height: Int,
    private val viewType: Int
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    /**
     * Always exactly one row.
     */
    override fun getItemCount(): Int = 1

    /**
     * The single row reports the view type given to the constructor.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = View(parent.context)
        // RecyclerView layout params take pixels, so height is used as a pixel value; the width
        // fills the list.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return HomeViewHolder.createViewHolder(parent.context, view)
    }

    /**
     * The row is an empty View, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
    }
}

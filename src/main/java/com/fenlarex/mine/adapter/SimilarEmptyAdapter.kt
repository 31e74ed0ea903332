/*
 * Adds one static empty-state row, inflated from item_similar_empty, as its own single-item
 * section in a vlayout DelegateAdapter.
 */
package com.fenlarex.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class SimilarEmptyAdapter(private val context: Context) : DelegateAdapter.Adapter<SimilarEmptyAdapter.EmptyViewHolder>() {

    /**
     * The count is fixed at one, so the row shows whenever this adapter is in the delegate list.
     */
    override fun getItemCount() = 1
    /**
     * Type 1002 keeps this row apart from the 1003 and 1000 rows of the other single-row adapters
     * here, so their holders are never swapped.
     */
    override fun getItemViewType(position: Int): Int = 1002
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    /**
     * Nothing to bind, because the layout holds all of the row's content.
     */
    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_similar_empty, parent, false)
        return EmptyViewHolder(itemView)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

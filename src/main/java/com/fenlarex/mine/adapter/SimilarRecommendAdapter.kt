/*
 * Adds one fixed row, inflated from item_similar_recommend, as its own single-item vlayout
 * section. No data reaches it, so the row looks the same every time it is shown.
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

class SimilarRecommendAdapter(private val context: Context) : DelegateAdapter.Adapter<SimilarRecommendAdapter.RecommendViewHolder>() {

    /**
     * The count stays at one whatever the data, so showing or hiding the row means adding or
     * removing this adapter.
     */
    override fun getItemCount() = 1
    /**
     * Type 1003 differs from the empty-state row's 1002, so RecyclerView never hands one row's
     * holder to the other.
     */
    override fun getItemViewType(position: Int): Int = 1003
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        // 数据为空不需要
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        // Inflating against parent without attaching lets the root layout params from
        // item_similar_recommend take effect.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_similar_recommend, parent, false)
        return RecommendViewHolder(itemView)
    }

    class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

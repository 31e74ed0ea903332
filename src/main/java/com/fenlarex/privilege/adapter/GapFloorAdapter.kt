/*
 * Adds one fixed-height spacer row to a vlayout DelegateAdapter, placed by GapLayoutHelper. The
 * row reuses an image list-item layout, is never bound, and always reports view type 8.
 */
package com.fenlarex.privilege.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import unnamed.BannerViewHolder
import unnamed.GapLayoutHelper

open class GapFloorAdapter(private val context: Context) : DelegateAdapter.Adapter<BannerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.kaiframework_privilege_list_item_with_image, parent, false)
        // Replaces the inflated layout's height with dp_gap_space, so the spacer's size comes from
        // that dimension alone.
        view.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.dp_gap_space)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    /**
     * Binds nothing; the row shows only its inflated layout.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): MarginLayoutHelper {
        return GapLayoutHelper()
    }

    // view type of the gap floor
    override fun getItemViewType(position: Int): Int {
        return 8
    }

}

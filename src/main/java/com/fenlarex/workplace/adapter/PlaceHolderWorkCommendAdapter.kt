/*
 * Reserves one fixed slot in a vlayout DelegateAdapter list. It reports a single item, inflates
 * the placeholder banner layout into a BannerViewHolder and binds nothing, so the slot shows only
 * what that layout defines. Its GapLayoutHelper sets the page margin on the left and right and the
 * legacy module top margin above the slot.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.sdk.R
import unnamed.BannerViewHolder
import unnamed.GapLayoutHelper

class PlaceHolderWorkCommendAdapter(private val context: Context) : DelegateAdapter.Adapter<BannerViewHolder>() {
    /**
     * The three pixel sizes are resolved once, when the adapter is built, and are reused by every
     * onCreateLayoutHelper call.
     */
    private val startSpace: Int = context.resources.getDimensionPixelSize(R.dimen.sdk_page_margin)
    private val middleSpace: Int = context.resources.getDimensionPixelSize(R.dimen.sdk_legacy_module_top_margin)
    private val endSpace: Int = context.resources.getDimensionPixelSize(R.dimen.sdk_page_margin)

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GapLayoutHelper()
        layoutHelper.setLeftMargin(startSpace)
        layoutHelper.setTopMargin(middleSpace)
        layoutHelper.setRightMargin(endSpace)

        return layoutHelper
    }

    override fun getItemCount(): Int = 1
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.sdk_placeholder_banner_item, parent, false)
        return BannerViewHolder.create(context, inflate)
    }
}

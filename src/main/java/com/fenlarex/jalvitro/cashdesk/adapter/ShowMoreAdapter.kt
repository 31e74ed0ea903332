/*
 * Supplies a single fixed "show more" row to a vlayout DelegateAdapter, placed by a
 * BannerLayoutHelper under one constant view type. It inflates item_show_more into a
 * BannerViewHolder, and a tap on its text or its icon calls showMore() on the hosting context.
 */
package com.fenlarex.jalvitro.cashdesk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.gatui.views.IconFontView

import unnamed.BannerLayoutHelper
import unnamed.HomeViewHolder as BannerViewHolder
import unnamed.CashDeskView
import unnamed.LayoutIds
import unnamed.ViewIds

class ShowMoreAdapter(
    val context: Context
) : DelegateAdapter.Adapter<BannerViewHolder>() {

	private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun onCreateLayoutHelper(): LayoutHelper = BannerLayoutHelper()

    // View type of the "show more" row
    override fun getItemViewType(position: Int): Int = 802

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = layoutInflater.inflate(LayoutIds.item_show_more, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.itemView.apply {
            // Either view may be missing from the layout, in which case the safe call skips its
            // listener and the other still works.
            findViewById<TextView>(ViewIds.txtMore)?.setOnClickListener {
                dismissHost()
            }
            findViewById<IconFontView>(ViewIds.btnMore)?.setOnClickListener {
                dismissHost()
            }
        }
    }

    override fun getItemCount(): Int = 1

    /**
     * Does nothing unless the context passed in is a CashDeskView.
     */
    private fun dismissHost() {
        (context as? CashDeskView)?.showMore()
    }
}

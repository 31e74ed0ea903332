package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.privilege.entities.WidgetInfoItem
import unnamed.BannerViewHolder

/**
 * A privilege floor whose rows are its items, laid out by the given helper: each row shows the
 * item's image and title and opens the item's link when tapped.
 */
open class WidgetItemsAdapter(
    protected val context: Context,
    protected val items: List<WidgetInfoItem>,
    private val layoutHelper: LayoutHelper
) : DelegateAdapter.Adapter<BannerViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_floor, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = items[position]
        holder.setImageUrl(R.id.image, item.imgUrl)
            .setText(R.id.title, item.title)
            .setTextOrDefault(R.id.subTitle, subTitleOf(item), "")
            .setOnItemClickListener { onItemClick(item) }
    }

    /** The line under the title; none unless a floor shows one. */
    open fun subTitleOf(item: WidgetInfoItem): String? = null

    open fun onItemClick(item: WidgetInfoItem) {
        ConfigMessenger.push(context, item.linkUrl)
    }
}

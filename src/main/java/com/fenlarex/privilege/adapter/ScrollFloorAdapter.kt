/*
 * Shows a whole scroll floor as a single adapter row that holds a horizontal strip of item cells,
 * one per item; tapping a cell pushes that item's link. The strip is rebuilt from the item list on
 * every bind, so the row never keeps cells from an earlier bind.
 */
package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.privilege.entities.WidgetInfoItem
import unnamed.BannerViewHolder

/**
 * A scroll floor (store 5): one row that scrolls sideways through the items, each opening its
 * link.
 */
open class ScrollFloorAdapter(
    protected val context: Context,
    protected val items: List<WidgetInfoItem>
) : DelegateAdapter.Adapter<BannerViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    /**
     * The whole floor is one row, whatever the number of items; the items live inside it as child
     * views.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_scroll, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val row = holder.getView(R.id.itemsLayout) as LinearLayout
        // Rows get rebound, so the old cells are cleared first; without this each bind would
        // append another copy of every item.
        row.removeAllViews()
        for (item in items) {
            // Each cell gets its own holder only to reuse the holder's setters; it is inflated
            // against the strip but attached by addView below.
            val itemHolder = BannerViewHolder.createViewHolder(
                context, LayoutInflater.from(context).inflate(R.layout.item_privilege_floor, row, false)
            )
            itemHolder.setImageUrl(R.id.image, item.imgUrl).setText(R.id.title, item.title)
                .setOnItemClickListener { ConfigMessenger.push(context, item.linkUrl) }
            // Every cell gets the same fixed width from the dimension resource and wraps its
            // height, so the strip grows sideways with the item count.
            row.addView(itemHolder.itemView, context.resources.getDimensionPixelSize(R.dimen.privilege_scroll_item_width), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

/*
 * Lays out picture cells two to a row, one per item, with title and subtitle hidden; tapping a
 * cell pushes its link. addItems appends a later page to its own copy of the list and tells the
 * list which positions were inserted, so earlier cells stay in place.
 */
package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.privilege.entities.StaggeredGridItem
import unnamed.BannerViewHolder

/**
 * The pictures wall that ends the page (store 12): two pictures a row, more added as pages load.
 */
class StaggeredGridAdapter(
    private val context: Context,
    items: List<StaggeredGridItem>
) : DelegateAdapter.Adapter<BannerViewHolder>() {

    /**
     * A private mutable copy, so that addItems can append without changing the caller's list.
     */
    private val items = items.toMutableList()

    /**
     * Appends at the end; with 6 items held and 4 more, positions 6 to 9 are reported as inserted.
     * An empty page reports a range of size 0.
     */
    fun addItems(more: List<StaggeredGridItem>) {
        val start = items.size
        items.addAll(more)
        notifyItemRangeInserted(start, more.size)
    }

    /**
     * Two columns: items 0 and 1 share the first row, 2 and 3 the second, and so on.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = GridLayoutHelper(2)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_floor, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = items[position]
        // The cell layout is shared with other floors, so its text views are hidden here to leave
        // only the picture.
        holder.setImageUrl(R.id.image, item.imgUrl)
            .setVisible(R.id.title, false)
            .setVisible(R.id.subTitle, false)
            .setOnItemClickListener { ConfigMessenger.push(context, item.linkUrl) }
    }
}

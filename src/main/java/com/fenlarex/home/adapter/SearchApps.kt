/*
 * Shows apps that match the keyword as it is typed, as rows of a vlayout section inflated from the
 * shared search list layout. A row shows the app icon and its title, with the server-given match
 * range coloured through SuggestProducts.highlight. Only apps that need a fee also show the fee
 * remark. A tap hands the title to onClick and then pushes the app's link through ConfigMessenger.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.home.entities.rsp.SearchingRsp
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.HomeViewHolder
import unnamed.TrackEventListener

/**
 * Apps whose name matches [keyword] while it is typed: icon, name with the matched part in the
 * accent colour, and the fee remark. A tap hands the app's name to [onClick] and opens its link.
 */
class SearchApps(
    private val context: Context,
    private val keyword: String,
    private val sceneId: String,
    private val apps: List<SearchingRsp.SearchAppResult>,
    private val trackHelper: TrackEventListener,
    private val onClick: (String) -> Unit
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().apply { setBgColor(-1) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder =
        HomeViewHolder.createViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val item = apps[position]
        // A match range outside the title leaves it uncoloured instead of failing; the check is in
        // SuggestProducts.highlight.
        holder.setText(R.id.tvItemTitle, SuggestProducts.highlight(context, item.title, item.matchStart, item.matchEnd))
        holder.setText(R.id.tvItemDesc, "")
        // Free apps get an empty remark, so a recycled row cannot keep another app's remark.
        holder.setText(R.id.tvItemRemark, if (item.isNeedFee()) item.footRemark else "")
        holder.setVisible(R.id.ivItemIcon, true)
        AppImageLoader.loadDefault(holder.getView(R.id.ivItemIcon) as ImageView, item.image)
        holder.itemView.setOnClickListener {
            // onClick runs before the push, so the caller receives the title before the link is
            // opened.
            onClick(item.title)
            ConfigMessenger.push(context, item.linkUrl)
        }
    }

    override fun getItemCount(): Int = apps.size

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 407
    }
}

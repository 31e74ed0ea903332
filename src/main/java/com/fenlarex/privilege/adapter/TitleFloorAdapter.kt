package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.privilege.entities.WidgetInfoItem
import unnamed.BannerViewHolder

/**
 * A title floor (store 11): the title, after the icon of its first item if it has one, and in the
 * "more" form a link to the rest.
 */
abstract class TitleFloorAdapter(
    private val context: Context,
    private val title: String?,
    private val url: String?,
    private val item: WidgetInfoItem?
) : DelegateAdapter.Adapter<BannerViewHolder>() {

    /** Whether the floor shows "更多", which opens url. */
    abstract val showsMore: Boolean

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_title, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val icon = item?.imgUrl
        holder.setText(R.id.title, title)
            .setVisible(R.id.image, !icon.isNullOrEmpty())
            .setImageUrl(R.id.image, icon)
            .setVisible(R.id.more, showsMore)
            .setOnClickListener(R.id.more) { ConfigMessenger.push(context, url) }
    }
}

/*
 * Shows one fixed layout as a linear vlayout section and styles its shadow container on each bind.
 * SingleViewAdapter does the inflation and its own binding first. This class then tunes the shadow
 * view and reports a constant view type.
 */
package com.fenlarex.home.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.common.holder.SuperRecyclerHolder
import com.fenlarex.jalvitro.gatui.views.layout.GatRelativeLayout
import com.fenlarex.workplace.adapter.SingleViewAdapter

class HomePointFooterAdapter(private val context: Context) : SingleViewAdapter(context, R.layout.home_point_aglinment_shop_tag_item_layout) {
    override fun onCreateLayoutHelper(): LayoutHelper {

        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: SuperRecyclerHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each bind looks up the view with id shadow again, and requireViewById throws if the
        // inflated layout lacks it. Restyling on every bind keeps recycled holders looking the
        // same.
        holder.itemView.requireViewById<GatRelativeLayout>(R.id.shadow).setShadowAlpha(0.1f)
        holder.itemView.requireViewById<GatRelativeLayout>(R.id.shadow).setShadowElevation(context.resources.getDimensionPixelSize(R.dimen.workplace_5))
        holder.itemView.requireViewById<GatRelativeLayout>(R.id.shadow).setRadius(context.resources.getDimensionPixelSize(R.dimen.workplace_10), 1)
    }

    /**
     * Every position reports this same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 26
    }
}

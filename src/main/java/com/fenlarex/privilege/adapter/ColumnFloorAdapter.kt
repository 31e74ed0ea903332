package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.privilege.entities.WidgetInfoItem
import unnamed.BannerViewHolder
import unnamed.PrivilegeContainerContractView

/**
 * A column floor (store 1): a bar of tabs, one an item. A tab that links to a floor of the page
 * scrolls there, leaving the bar's height clear above it; any other opens its link.
 */
abstract class ColumnFloorAdapter(
    protected val context: Context,
    protected val items: List<WidgetInfoItem>,
    private val view: PrivilegeContainerContractView
) : DelegateAdapter.Adapter<BannerViewHolder>() {

    private var selected = 0

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getItemCount(): Int = 1

    /** The height of the bar. */
    fun getOffset(): Int = context.resources.getDimensionPixelSize(R.dimen.privilege_column_height)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_scroll, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val row = holder.getView(R.id.itemsLayout) as LinearLayout
        row.removeAllViews()
        items.forEachIndexed { index, item ->
            val tab = createTab(item)
            tab.isSelected = index == selected
            tab.setOnClickListener {
                selected = index
                notifyItemChanged(0)
                val floorId = item.linkWidgetId
                if (floorId != null) {
                    view.scrollToPosition(floorId, getOffset())
                } else {
                    ConfigMessenger.push(context, item.linkUrl)
                }
            }
            row.addView(tab, ViewGroup.LayoutParams.WRAP_CONTENT, getOffset())
        }
    }

    /** The tab that shows an item's icon and title. */
    abstract fun createTab(item: WidgetInfoItem): View
}

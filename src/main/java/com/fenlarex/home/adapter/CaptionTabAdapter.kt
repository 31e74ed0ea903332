package com.fenlarex.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.home.entities.AllAppEntity

/**
 * The captions as a row of tabs that sticks to the top of the list; a tapped tab is reported to listener.
 */
class CaptionTabAdapter(
    private val captions: List<AllAppEntity.CaptionListBean>,
    private val listener: TabLayout.OnTabSelectedListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var tabLayout: TabLayout? = null

    /** The tab row, once shown; its height is the offset the list scrolls under. */
    fun getTabScrollView(): TabLayout? = tabLayout

    /** Marks the tab at index as selected, as the list scrolls into its caption. */
    fun selectTab(index: Int) {
        val tabs = tabLayout ?: return
        if (index < 0 || index >= tabs.tabCount || tabs.selectedTabPosition == index) return
        tabs.getTabAt(index)?.select()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = StickyLayoutHelper(true)

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 46

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllAppPlainHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_all_app_tabs, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tabs = holder.itemView.findViewById<TabLayout>(R.id.tabLayout)!!
        tabLayout = tabs
        tabs.removeOnTabSelectedListener(listener)
        tabs.removeAllTabs()
        captions.forEach { tabs.addTab(tabs.newTab().setText(it.title)) }
        tabs.addOnTabSelectedListener(listener)
    }
}

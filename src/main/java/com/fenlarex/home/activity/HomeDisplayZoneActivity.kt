/*
 * Shows either the card-coupon mall (zoneType 1) or the hot mall (any other value) as a vlayout
 * list with category tabs. The zone type comes from the "type" intent extra and is passed to the
 * presenter on first load and on every retry. When sections arrive, showSections turns each one
 * into adapters and replaces the zone adapter's whole list. The category section's index sets
 * visibleItemOffset, which the tab listener uses to turn a tab index into a list position.
 */
package com.fenlarex.home.activity

import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fenlarex.home.entities.rsp.BaseSceneZoneSection
import com.fenlarex.home.entities.rsp.DisplayCategorySection
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.PlaybackLifecycle
import unnamed.SceneZoneAdapterFactory

/**
 * 首页-卡券商城
 */
@PageAnnotation
@LoginLabel(value = "卡券商城")
class HomeDisplayZoneActivity : HomeBaseSceneZoneActivity() {

    /**
     * 商城类型：1卡券商城，其他为热门商城
     */
    @JvmField
    var zoneType: Int = 1

    /**
     * A tab jumps the list only while it is idle. The target is the tab index plus
     * visibleItemOffset, so with the category section at index 2 (offset 3), tab 0 scrolls to
     * position 3. A null tab counts as 0.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = (tab?.position ?: 0) + visibleItemOffset
                // The target row is aligned with the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // A null intent or a missing extra both fall back to 1, the card-coupon mall.
        zoneType = intent?.getIntExtra("type", 1) ?: 1
    }

    override fun initData() {
        super.initData()
        mPresenter.loadMultiAssets(zoneType)
    }

    private fun onActionClick(v: View) {
        mPresenter.loadMultiAssets(zoneType)
    }


    override fun showSections(title: String?, dataList: MutableList<out BaseSceneZoneSection<*>>) {
        // Observers from the previous load are dropped before rebuilding. An empty list leaves the
        // adapters already set in place.
        lifecycleDelegate.observers.clear()
        if (dataList.isNotEmpty()) {
            val newAdapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
            dataList.forEachIndexed { index, section ->
                section.type = zoneType
                section.eventPointName = title + "_"
                if (section is DisplayCategorySection) {
                    val categoryAdapters = SceneZoneAdapterFactory.createCategoryAdapters(this, section)
                    adapterCallback = categoryAdapters[0]
                    // If more than one category section arrives, the last one sets both the
                    // callback and the offset.
                    visibleItemOffset = index + 1
                    newAdapters.addAll(categoryAdapters)
                } else {
                    val adapter: DelegateAdapter.Adapter<*>? = SceneZoneAdapterFactory.createAdapter(this, section)
                    // Only adapters that implement PlaybackLifecycle receive pause and resume
                    // through the delegate.
                    if (adapter is PlaybackLifecycle) {
                        lifecycleDelegate.observers.add(adapter)
                    }
                    // A null adapter from the factory is skipped, so that section is not shown.
                    adapter?.let {
                        newAdapters.add(it)
                    }
                }
            }
            zoneAdapter?.setAdapters(newAdapters)
            zoneAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        binding.statusLayout.setRetryListener { v: View -> onActionClick(v) }
    }

    override fun getTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return tabSelectedListener
    }

    /**
     * Any zoneType other than 1 is tracked as the hot mall.
     */
    override fun getTrackPageTitle(): String {
        return if (zoneType == 1) {
            "卡券商城"
        } else {
            "热门商城"
        }
    }
}

/*
 * Base scene-zone screen: a RecyclerView driven by a vlayout VirtualLayoutManager and
 * DelegateAdapter, with status-layout switching for the SceneZoneContract view callbacks. A scroll
 * listener tracks drags and, while scrolling, reports the first fully visible item, shifted by
 * visibleItemOffset, to adapterCallback when it is a PositionedAdapter. Subclasses set
 * adapterCallback and the offset and read the position back with getCurrentPosition.
 */
package com.fenlarex.home.activity

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.databinding.ActivityHomeSceneZoneBinding
import com.fenlarex.home.presenter.HomeSceneZonePresenter
import unnamed.NullableField
import unnamed.PositionedAdapter
import unnamed.SceneZoneContract

abstract class HomeBaseSceneZoneActivity : BaseActivity(), SceneZoneContract.View {
    protected val binding by viewBinding(ActivityHomeSceneZoneBinding::bind)
    override fun getLayoutResourceId(): Int = R.layout.activity_home_scene_zone

    protected var zoneAdapter: DelegateAdapter? = null
        private set
    /**
     * Used for position tracking only when it implements PositionedAdapter; otherwise updates are
     * skipped.
     */
    protected var adapterCallback: DelegateAdapter.Adapter<*>? = null

    protected var scrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Must be assigned before first use; reading a lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    @NullableField
    lateinit var mPresenter: HomeSceneZonePresenter

    /**
     * True from drag start until idle. Settling leaves it true, so flings after a drag still
     * report positions.
     */
    protected var scrolling: Boolean = false
   /**
    * Number of leading items subtracted from the visible position before it reaches the adapter.
    */
   protected var visibleItemOffset: Int = 0
    override fun initView() {
        super.initView()
        initRecyclerView()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    scrolling = false
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    scrolling = true
                }

                else -> Unit
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            // VirtualLayoutManager is a LinearLayoutManager subclass, so this check passes for the
            // manager set in initRecyclerView.
            if (scrolling && layoutManager is LinearLayoutManager) {
                // 扣除偏移后得到实际位置
                val position = layoutManager.findFirstCompletelyVisibleItemPosition() - visibleItemOffset
                (adapterCallback as? PositionedAdapter)?.updatePosition(position)
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = VirtualLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        // The delegate adapter is created with the same layout manager the RecyclerView uses.
        zoneAdapter = DelegateAdapter(layoutManager)
        binding.recyclerView.adapter = zoneAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun showLoading() {
        binding.statusLayout.showLoadingView()
    }

    override fun showEmpty() {
        binding.statusLayout.showEmpty()
    }

    override fun showError() {
        binding.statusLayout.showError()
    }


    /**
     * A null title leaves the current header title unchanged.
     */
    override fun showTitle(title: String?) {
        if (title != null) {
            setHeadTitle(title)
        }
    }

    override fun notifyChangeSet() {
        binding.statusLayout.showContent()
    }

    /**
     * Returns 0 when adapterCallback is unset or is not a PositionedAdapter.
     */
    protected fun getCurrentPosition(): Int = (adapterCallback as? PositionedAdapter)?.currentPosition() ?: 0

    companion object
}

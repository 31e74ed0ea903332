/*
 * Shows a workplace recommendation feed in a pull-to-refresh list made of stacked delegate
 * adapters. The entity given to create travels in the arguments bundle to initView, which passes
 * it to the presenter. The presenter answers through showAdapters or showEmpty, and through
 * attachNewsAdapter and showNewsList when news tabs change. Pull gestures and retry taps go to a
 * RefreshListener found on attach, so the host can reload and call showRecommendData again.
 * setupRecyclerView must run before any presenter callback, because delegateAdapter is lateinit
 * and is only set there.
 */
package com.fenlarex.workplace.fragment

import com.alibaba.android.vlayout.VirtualLayoutManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.DelegateAdapter
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.util.ClassUtils
import com.fenlarex.workplace.adapter.NewsInfoAdapter
import com.fenlarex.workplace.entities.NewList
import com.fenlarex.workplace.entities.WorkPlaceEntity
import com.fenlarex.workplace.presenter.WorkRecommendPresenter
import org.greenrobot.eventbus.Subscribe
import unnamed.BusEvent
import unnamed.RecommendPresenter
import unnamed.RecommendView

class WorkRecommendFragment : BaseFragment(), RecommendView {

    private lateinit var delegateAdapter: DelegateAdapter;
    private lateinit var adapter: NewsInfoAdapter
    private var listener: RefreshListener? = null;
    /**
     * Built with this fragment as its view, so every render result comes back through the
     * RecommendView overrides below.
     */
    private val presenter: RecommendPresenter = WorkRecommendPresenter(this)

    // Set once adapters were shown; the empty state is then no longer displayed
    private var dataLoaded = false

    companion object Factory {
        /**
         * A null entity is stored as is; initView then reads back null and shows the empty state.
         */
        fun create(entity: WorkPlaceEntity?): WorkRecommendFragment {
            val bundle = Bundle()
            val fragment = WorkRecommendFragment()
            bundle.putSerializable("key.recommend_data", entity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResourceId(): Int {
        return 2131558652
    }

    override fun getTrackPageTitle(): String {
        return "示例_职点"
    }

    override fun onResumeTrack() {

    }

    /**
     * Implemented by the parent fragment or the activity; onAttach looks it up.
     */
    interface RefreshListener {
        fun onRefresh()
    }

    override fun initView() {
        super.initView()
        // Must come before showRecommendData, because showAdapters uses delegateAdapter, which is
        // only assigned here.
        setupRecyclerView()
        hideLoadingImage()
        // The safe cast gives null both when the key is missing and when the value has another
        // type.
        val recommendData = arguments?.getSerializable("key.recommend_data") as? WorkPlaceEntity
        if (recommendData != null) {
            showRecommendData(recommendData)
        } else {
            showEmpty()
        }
    }

    private fun dispatchRefresh() {
        // Does nothing when no host implements RefreshListener.
        listener?.onRefresh()
    }

    private fun setupRecyclerView() {
        val layoutManager = VirtualLayoutManager(mActivity)
        // Supplies the views that VirtualLayoutManager creates for layout backgrounds; FIT_XY
        // stretches the image to fill the area.
        layoutManager.setLayoutViewFactory { context ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.id = View.generateViewId()
            imageView
        }
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.recyclerView.layoutManager = layoutManager
        delegateAdapter = DelegateAdapter(layoutManager)
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.recyclerView.adapter = delegateAdapter
        // Starts with no sections so the list is valid before any data arrives.
        delegateAdapter.setAdapters(arrayListOf())
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.loadingLayout?.setRetryListener {
            dispatchRefresh()
        }
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                dispatchRefresh()
            }
        })
    }

    /**
     * Public so the host can push fresh data after a refresh; the pull indicator and loading page
     * are cleared before the new sections are built.
     */
    fun showRecommendData(entity: WorkPlaceEntity?) {
        onRefreshCompleted()
        hideLoadingPage()
        presenter.renderEntity(entity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when neither the parent nor the activity implements RefreshListener.
        listener = ClassUtils.parentFragmentOrActivityIsType(context, this, RefreshListener::class.java);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun attachNewsAdapter(adapter: NewsInfoAdapter) {
        // Kept so showNewsList can update this adapter later; each tab's tag must be an Int, or
        // the cast below throws.
        this.adapter = adapter
        adapter.setTabListener(object : NewsInfoAdapter.TabSelectListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.selectTab(tab.tag as Int)
            }
        })
    }

    override fun showNewsList(type: Int, newsInfoList: ArrayList<NewList.NewsInfo>) {
        adapter.updateNews(type, newsInfoList)
    }

    private fun hideLoadingImage() {
        view!!.findViewById<ImageView>(R.id.loadingPageView)!!.visibility = View.GONE
    }

    override fun hideLoadingPage() {
        view?.findViewById<ImageView>(R.id.loadingPageView)?.let {
            it.visibility = View.GONE
        }
    }

    override fun showAdapters(adapters: List<DelegateAdapter.Adapter<*>>) {
        // Set before rendering so any later showEmpty is ignored and the current list stays
        // visible.
        dataLoaded = true
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.stopLoading()
        delegateAdapter.setAdapters(adapters)
        delegateAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        // After one successful render, a later render of a null entity leaves the previous
        // sections on screen.
        if (dataLoaded) return
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.showEmpty()
    }

    @Subscribe
    fun onHomeAppsRestRedMaskEvent(event: BusEvent) {
        // Redraws every section when either flag is set.
        if (event.isRedMaskShown || event.isRestRequired) {
            delegateAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRefreshCompleted() {
        // Passing false ends the refresh and reports that there is nothing more to load.
        view!!.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!.finishRefreshWithHasMore(false)
    }

    /**
     * Only ends the loading states; whatever list is already shown stays unchanged.
     */
    fun onLoadError(it: Throwable) {
        onRefreshCompleted()
        hideLoadingPage()
    }
}

/*
 * Hosts a home page whose content is a pull-to-refresh RecyclerView backed by a vlayout
 * DelegateAdapter. The presenter loads home data and pushes results back through the HomePageView
 * callbacks: child adapters, title colors, an apps adapter and load outcomes. The title background
 * image follows the list, sliding up on scroll and stretching while the refresh header is pulled.
 * Past a threshold the title bar switches to a solid white style; titleBarSolid, scrollOffset and
 * bgColor are shared between the scroll listener and updateTitleBgColor. Event bus and local
 * broadcast subscriptions start in onCreate and end in onDestroy, and the parent-provided
 * listeners are looked up in onAttach.
 */
package com.fenlarex.homepage.ui

import com.alibaba.android.vlayout.VirtualLayoutManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.databinding.FragmentHomePageDfBinding
import com.fenlarex.home.fragment.DefaultHomeFragment
import com.fenlarex.homepage.presenter.DfHomePagePresenter
import com.fenlarex.performance.AppHomeRenderTimeUtils
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import unnamed.FlagState
import unnamed.FragmentViewBindingProperty
import unnamed.HeaderViewBinder
import unnamed.HomeAppsAdapter
import unnamed.HomeAppsUpdateEvent
import unnamed.HomeViewCallback
import unnamed.HomePageContract
import unnamed.HomeRefreshEvent
import unnamed.MessageChangedListener
import unnamed.PageBackgroundSetter
import unnamed.PageLoadListener
import unnamed.RecyclerViewHost
import unnamed.RecyclerViewScrollListenersProvider
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import unnamed.requireFragmentContentView

class DfHomePageFragment : BaseFragment(), HomePageContract.HomePageView, RecyclerViewHost, HomeViewCallback {

    companion object {
        /**
         * Returns a fragment with an empty argument bundle; nothing in this class reads from it.
         */
        fun newInstance(): DfHomePageFragment {
            val args = Bundle()
            val fragment = DfHomePageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * View binding built against the fragment's content view, so it is only usable while that view
     * exists.
     */
    private val binding: FragmentHomePageDfBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentHomePageDfBinding.bind(fragment.requireFragmentContentView())
    }

    /**
     * Forwards every message-count broadcast to messageCountChanged; registered in onCreate and
     * unregistered in onDestroy.
     */
    private val messageCountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            messageCountChanged()
        }
    }


    /**
     * Built at construction with this fragment as its view, so presenter results arrive through
     * the HomePageView overrides below.
     */
    private val presenter = DfHomePagePresenter(this)

    /**
     * Set by the presenter through setAppsAdapter; while it is null, the apps events below do
     * nothing.
     */
    private var appsAdapter: HomeAppsAdapter? = null

    /**
     * Assigned in initView; because the property is lateinit, any access before that throws,
     * including notifyDataSetChanged from an early event.
     */
    private lateinit var mDelegateAdapter: DelegateAdapter

    /**
     * Each lazy height is read once and cached, so the first read must come after layout; a read
     * before measuring would keep 0 for the fragment's lifetime.
     */
    private val titleHeight by lazy {
        binding.titleContent.measuredHeight
    }
    private val bgImageHeight by lazy {
        binding.ivTitleBg.measuredHeight
    }
    private val bgImageLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        binding.ivTitleBg.layoutParams as ViewGroup.MarginLayoutParams
    }
    /**
     * Last color from updateTitleBgColor; while it is null, the scroll listener never switches the
     * title bar style.
     */
    private var bgColor: Int? = null

    /**
     * Running sum of vertical scroll deltas, used as the list position; it can go negative or
     * exceed the image height, so readers clamp it.
     */
    private var scrollOffset = 0

    private var refreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener? = null

    /**
     * Becomes true on the first content display and nothing here resets it, so later errors or
     * empty results leave the existing content on screen.
     */
    private var refreshed = false

    private var loadListener: PageLoadListener? = null
    private var scrollListenerProvider: RecyclerViewScrollListenersProvider? = null
    private var pageHostListener: PageBackgroundSetter? = null
    private var messageListener: MessageChangedListener? = null

    private fun createPlaceholderView(context: Context): View {
        return ImageView(context).apply {
            id = View.generateViewId()
        }
    }

    /**
     * Shows the loading indicator and starts a fresh load; the clicked view is ignored.
     */
    private fun onRetryClicked(view: View?) {
        loadingHelper.showLoading()
        presenter.loadHomeData()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_home_page_df
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.refreshView.recyclerView
    }

    private fun setHeaderUITheme() {
        val theme = DefaultHomeFragment.getHeaderTheme()
        theme?.header?.bgColor
    }

    // 通知更新通知个数
    private fun messageCountChanged() {
        if (messageListener != null) {
            messageListener!!.refresh()
        }
    }

    @Subscribe
    fun onHeaderUIThemeChangedEvent(event: FlagState) {
        // The binding needs the content view, so theme events that arrive while no view exists are
        // dropped.
        if (view == null) return
        val headerTheme = DefaultHomeFragment.getHeaderTheme()
        HeaderViewBinder.applyHeaderBackground(
            mActivity,
            binding.titleContent,
            0,
            headerTheme
        )
        HeaderViewBinder.bindTransparentHeader(
            mActivity,
            trackHelper,
            binding.includeHeader.root,
            headerTheme
        )
    }

    @Subscribe
    fun onHomeAppsRestRedMaskEvent(event: HomeRefreshEvent) {
        // A red-mask reset redraws only the apps section; any other refresh event redraws every
        // child adapter.
        if (event.isRestRedMask) {
            appsAdapter?.notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onHomeAppsUpdateEvent(event: HomeAppsUpdateEvent) {
        event.apps?.let {
            appsAdapter?.updateItems(it)
        }
    }

    override fun initData() {
        super.initData()
        loadData()

    }

    /**
     * Stretches the background image by the pull offset and widens it in proportion. For example,
     * bgImageHeight 300, offset 100 and maxDragHeight 400 give height 400 and scaleX 1.25; at
     * offset 0 it returns to its base size.
     */
    public fun handleHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        val layoutParams = bgImageLayoutParams
        layoutParams.height = bgImageHeight + offset
        binding.ivTitleBg.layoutParams = layoutParams
        binding.ivTitleBg.scaleX = 1f + offset.toFloat() / maxDragHeight.toFloat()
    }

    public fun handleUITemplate() {
        val headerTheme = DefaultHomeFragment.getHeaderTheme()
        HeaderViewBinder.applyHeaderBackground(
            mActivity,
            binding.titleContent,
            0,
            headerTheme
        )
        HeaderViewBinder.bindTransparentHeader(
            mActivity,
            trackHelper,
            binding.includeHeader.root,
            headerTheme
        )
        // Moves the header down by the status bar height so it sits below the status bar.
        val layoutParams = binding.includeHeader.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mActivity)

        val recyclerView = binding.refreshView.recyclerView
        // Turning off change animations stops updated items from cross-fading.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }


        // Slides the background image up with the list and flips the title bar between solid white
        // and bgColor.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                // Clamps the offset to 0..bgImageHeight. With bgImageHeight 300, an offset of 450
                // moves the image up by 300, and -20 leaves it at 0.
                val dis = min(max(scrollOffset,0) ,bgImageHeight)
                binding.ivTitleBg.translationY = -dis.toFloat()
                // headerTheme was captured when handleUITemplate ran, so the style switch happens
                // only if that theme had no header color; later theme events do not change this
                // check.
                if (headerTheme?.header?.bgColor.isNullOrEmpty()) {
                    bgColor?.let {
                        // Switches once the title bar would overlap the image's bottom: with
                        // bgImageHeight 300 and titleHeight 80, it turns solid at offset 220 and
                        // reverts below it. titleBarSolid makes each switch happen only when the
                        // threshold is crossed.
                        if (scrollOffset >= bgImageHeight - titleHeight) {
                            if (!titleBarSolid) {
                                titleBarSolid = true
                                binding.titleContent.setBackgroundColor(Color.WHITE)
                                binding.headerBackground.setBackgroundColor(Color.WHITE)
                                HeaderViewBinder.setBlackHeaderText(binding.titleContent)
                            }
                        }else{
                            if(titleBarSolid){
                                titleBarSolid = false
                                binding.titleContent.setBackgroundColor(it)
                                binding.headerBackground.setBackgroundColor(it)
                                HeaderViewBinder.setWhiteHeaderText(binding.titleContent)
                            }
                        }

                    }
                }
            }
        })
    }

    /**
     * Shared with updateTitleBgColor: while true, new colors are only stored, and they are applied
     * when scrolling back above the threshold.
     */
    private var titleBarSolid = false
    override fun initView() {
        super.initView()
        val context = mActivity
        // The layout view factory supplies an ImageView with a fresh id whenever vlayout needs a
        // background view for a layout section.
        val manager = VirtualLayoutManager(context).apply {
            setLayoutViewFactory { parContext -> createPlaceholderView(parContext) }
        }
        val recyclerView = binding.refreshView.recyclerView
        recyclerView.layoutManager = manager
        mDelegateAdapter = DelegateAdapter(manager)
        recyclerView.adapter = mDelegateAdapter
        // Starts empty; content arrives later through showRefreshedView.
        mDelegateAdapter.setAdapters(ArrayList())

        // Listeners come from an ancestor found in onAttach; if none provides them, none are
        // added.
        scrollListenerProvider?.providerRecyclerViewOnScrollListeners()?.let {
            for (listener in it) {
                recyclerView.addOnScrollListener(listener)
            }
        }

        // A pull reloads through the presenter, and onRefreshFinished ends the refresh.
        binding.refreshView.setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                presenter.loadHomeData()
            }
        })
        binding.refreshView.setRetryListener { view -> onRetryClicked(view) }
        binding.refreshView.loadingLayout?.setEmptyText(resources.getString(R.string.string_privilege_empty_data))

        // Runs after the recycler view is configured, because handleUITemplate adds its scroll
        // listener to that same view.
        handleUITemplate()
        setHeaderUITheme()

        // Header movement drives the background stretch before being forwarded to any externally
        // set listener; footer movement is only forwarded.
        binding.refreshView.setOnRefreshSimpleListener(object : PtrRecyclerView.OnRefreshSimpleListener {

            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                handleHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                refreshSimpleListener?.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
            }


            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight)
                refreshSimpleListener?.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
            }
        })
    }

    override fun loadData() {
        presenter.loadHomeData()
    }

    fun notifyDataSetChanged() {
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun setOnRefreshSimpleListener(onRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener) {
        refreshSimpleListener = onRefreshSimpleListener
    }

    override fun setMessageChangeListener(listener: MessageChangedListener) {
        messageListener = listener
    }

    override fun getTrackPageTitle(): String {
        return "示例_首页"
    }

    /**
     * Ignored while detached. When the title bar is solid white, the color is only remembered for
     * the scroll listener to apply later.
     */
    override fun updateTitleBgColor(color: Int) {
        if (isAdded) {
            bgColor = color
            if(titleBarSolid){
                return
            }
            binding.titleContent.setBackgroundColor(color)
            binding.headerBackground.setBackgroundColor(color)
        }

    }

    /**
     * Replaces every child adapter with the presenter's list, redraws, and marks the page as
     * refreshed.
     */
    override fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>) {
        refreshed = true
        binding.refreshView.showContent()
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    /**
     * Reported only before any content has been shown; afterwards, failed loads keep the old
     * content and do not notify loadListener.
     */
    override fun showErrorView(t: Throwable?) {
        if (!refreshed) {
            if (loadListener != null) {
                loadListener!!.onLoadPageFailed()
            }
            binding.refreshView.showError()
        }
    }

    override fun showEmptyView() {
        if (!refreshed) {
            binding.refreshView.showEmpty()
        }
    }

    override fun onRefreshFinished() {
        loadingHelper.hideLoading()
        // Also hides the loading indicator shown by onRetryClicked, and finishes the
        // pull-to-refresh with false for more data.
        binding.refreshView.finishRefreshWithHasMore(false)
    }

    override fun onBannerVisibilityChanged(hasBanner: Boolean) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each provider is looked up from an ancestor through ClassUtils and may be null; the uses
        // in this class check for that.
        scrollListenerProvider = ClassUtils.parentFragmentOrActivityIsType(
            context,
            this, RecyclerViewScrollListenersProvider::class.java
        )
        pageHostListener = ClassUtils.parentFragmentOrActivityIsType(
            context,
            this, PageBackgroundSetter::class.java
        )
        loadListener =
            ClassUtils.parentFragmentOrActivityIsType(context, this, PageLoadListener::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records when the view was created for the home render-time measurement.
        AppHomeRenderTimeUtils.getHomeRenderTime().onViewCreated = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is started on every resume, not only the first.
        presenter.onStart()
    }

    override fun setAppsAdapter(appsAdapter: HomeAppsAdapter) {
        this.appsAdapter = appsAdapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; from here on, the @Subscribe handlers may run
        // before initView has set up the adapter.
        BusManager.register(this)

        val intentFilter = IntentFilter()
        // Only broadcasts with this action reach messageCountReceiver.
        intentFilter.addAction("Action.message.count.changed")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(
            messageCountReceiver,
            intentFilter
        )
    }

    override fun onLoadFinished() {
        loadListener?.onLoadPageFinished()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations from onCreate so that neither keeps calling into a destroyed
        // fragment.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(messageCountReceiver)
        BusManager.unregister(this)
    }
}

/*
 * A home screen that shows presenter-supplied content in a pull-to-refresh RecyclerView, laid out
 * by vlayout's VirtualLayoutManager through one DelegateAdapter. In onAttach it looks up host
 * callbacks on the parent fragment or activity. initView then builds the list, wires refresh and
 * retry to the presenter, and forwards scroll and header-drag events to those hosts. The presenter
 * answers through the view contract: showRefreshedView swaps in its adapters and sets
 * hasRefreshed, after which error and empty states are ignored. Event-bus and local-broadcast
 * registrations made in onCreate and dropped in onDestroy update the logo, the header theme, the
 * apps grid and the message count.
 */
package com.fenlarex.homepage.ui

import com.alibaba.android.vlayout.DelegateAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.entity.EnterpriseProfile
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.databinding.FragmentHomePageZxBinding
import com.fenlarex.home.fragment.DefaultHomeFragment
import com.fenlarex.homepage.presenter.ZxHomePagePresenter
import com.fenlarex.mine.entities.resp.Header
import com.fenlarex.performance.AppHomeRenderTimeUtils

import unnamed.DisplayOptions
import unnamed.FlagState
import unnamed.FragmentSwitcher
import unnamed.HeaderViewBinder
import unnamed.HomeAppsAdapter
import unnamed.HomeAppsUpdateEvent
import unnamed.HomePageContract
import unnamed.HomeRefreshEvent
import unnamed.MessageChangedListener
import unnamed.OnSearchHeaderStickListener
import unnamed.PageLoadListener
import unnamed.ProfileManager
import unnamed.RecyclerViewHost
import unnamed.RecyclerViewScrollListenersProvider
import unnamed.UserSession
import unnamed.FragmentViewBindingProperty
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import unnamed.requireFragmentContentView
import org.greenrobot.eventbus.Subscribe

class ZxHomePageFragment : BaseFragment(), HomePageContract.ZxView, RecyclerViewHost {

    /**
     * Resolved from the fragment's content view, so it can only be used while a view exists; the
     * theme event handler checks view for this reason.
     */
    private val binding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentHomePageZxBinding.bind(requireFragmentContentView(fragment))
    }

    /**
     * Assigned in initView; any setAdapters or notify call made before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDelegateAdapter : DelegateAdapter

    /**
     * Built when the fragment is constructed, with this fragment as its view, so every presenter
     * callback lands on the methods below.
     */
    private val presenter = ZxHomePagePresenter(this)

    var scrollListenerProvider: RecyclerViewScrollListenersProvider? = null
    var pageLoadCallback: PageLoadListener? = null
    var messageCountListener: MessageChangedListener? = null
    var fragmentCallback: FragmentSwitcher? = null

    private var refreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener? = null

    private var pageScrollCallback: OnSearchHeaderStickListener? = null

    /**
     * Set true by the first showRefreshedView and never reset here; from then on a failed or empty
     * reload leaves the earlier content on screen.
     */
    var hasRefreshed: Boolean = false

    /**
     * Null until the presenter calls setAppsAdapter; the event handlers use safe calls, so events
     * that arrive earlier do nothing to the grid.
     */
    private var appsAdapter: HomeAppsAdapter? = null


    companion object Factory {
        /**
         * Arguments are set to an empty Bundle, so arguments is non-null for callers that read it.
         */
        fun create(): ZxHomePageFragment {
            val args = Bundle()
            return ZxHomePageFragment().apply { arguments = args }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so the hosts are known before initView attaches their scroll listeners;
        // every later use of these nullable fields goes through a safe call.
        scrollListenerProvider = ClassUtils.parentFragmentOrActivityIsType(context,this,RecyclerViewScrollListenersProvider::class.java)
        fragmentCallback = ClassUtils.parentFragmentOrActivityIsType(context,this,FragmentSwitcher::class.java)
        pageLoadCallback = ClassUtils.parentFragmentOrActivityIsType(context,this,PageLoadListener::class.java)
        pageScrollCallback = ClassUtils.parentFragmentOrActivityIsType(context,this,OnSearchHeaderStickListener::class.java)
    }

    override fun getLayoutResourceId() = R.layout.fragment_home_page_zx

    override fun getRecyclerView() = binding.ptrRecyclerView.recyclerView

    /**
     * Only reaches the host and the error page while no content has been shown yet.
     */
    override fun showErrorView(t: Throwable?) {
        if(hasRefreshed)
        {
            return
        }
        pageLoadCallback?.onLoadPageFailed()
        binding.ptrRecyclerView.showError()
    }

    override fun showEmptyView() {
        if(hasRefreshed)
        {
            return
        }
        binding.ptrRecyclerView.showEmpty()
    }

    override fun onRefreshComplete() {
        loadingHelper.hideLoading()
        // false is passed as the has-more flag, so no load-more follows a refresh.
        binding.ptrRecyclerView.finishRefreshWithHasMore(false)
    }

    override fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>) {

        hasRefreshed = true
        binding.ptrRecyclerView.showContent()

        // setAdapters replaces the whole adapter list, and the full notify then rebinds every row.
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun onLoadFinished() {
        pageLoadCallback?.onLoadPageFinished()
    }

    override fun getTrackPageTitle() : String{
        return "示例_首页"
    }

    override fun initData() {
        super.initData()
        // The first load starts here; later loads come from pull-to-refresh or retry.
        loadData()
    }

    override fun initView() {
        super.initView()

        val layoutManager: VirtualLayoutManager = VirtualLayoutManager(mActivity)
        // Each view vlayout creates for its layout helpers is a plain ImageView with a newly
        // generated id.
        layoutManager.setLayoutViewFactory { context: Context ->
            val imageView = ImageView(context)
            imageView.id = View.generateViewId()
            imageView
        }

        val recyclerView = binding.ptrRecyclerView.recyclerView

        recyclerView.layoutManager = layoutManager
        mDelegateAdapter = DelegateAdapter(layoutManager)
        recyclerView.adapter = mDelegateAdapter


        // Starts with no sub-adapters, so the list stays empty until the presenter delivers.
        mDelegateAdapter.setAdapters(ArrayList())

        //增加RecyclerView各种滑动监听
        scrollListenerProvider?.providerRecyclerViewOnScrollListeners()?.apply {
            for (l in this) {
                recyclerView.addOnScrollListener(l)
            }
        }

        binding.ptrRecyclerView.setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                presenter.loadHomeData()
            }
        })

        // Retry shows the loading state first; onRefreshComplete hides it again.
        binding.ptrRecyclerView.setRetryListener {
            loadingHelper.showLoading()
            presenter.loadHomeData()
        }
        val loadingLayout = binding.ptrRecyclerView.loadingLayout
        loadingLayout?.setEmptyText(resources.getString(R.string.string_privilege_empty_data))
        // Must run after binding is available, because it styles binding.header and
        // binding.headerContainer.
        handleUITemplate()
        setHeaderUITheme()

        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because the layout manager set above is a VirtualLayoutManager,
                // which extends LinearLayoutManager.
                val l = recyclerView.layoutManager as LinearLayoutManager
                // For example, a first visible position of 0 or 1 reports onReachTop and 2 or more
                // reports onLeaveTop; this fires on every scroll step, so the host gets repeated
                // calls.
                if(l.findFirstVisibleItemPosition() >= 2) {
                    pageScrollCallback?.onLeaveTop()
                } else {
                    pageScrollCallback?.onReachTop()
                }
            }
        })
        binding.ptrRecyclerView.setOnRefreshSimpleListener(object : PtrRecyclerView.OnRefreshSimpleListener {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                // Read on each callback, so a listener set later through
                // setOnRefreshSimpleListener still receives drag events; with none set, only the
                // default behaviour runs.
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
                super.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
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

    private fun handleUITemplate() {
        val theme = DefaultHomeFragment.getHeaderTheme()
        // The same two header calls run again when the theme-change event arrives.
        HeaderViewBinder.applyHeaderBackground(mActivity, binding.headerContainer, Color.WHITE, theme)

        HeaderViewBinder.bindEnterpriseHeader(mActivity, trackHelper, binding.header, theme)

        val layoutParams = binding.header.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the header down by the status bar height.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mActivity)
    }

    override fun loadData() {
        presenter.loadHomeData()
    }

    fun notifyDataSetChanged() {
        mDelegateAdapter.notifyDataSetChanged()
    }

    private fun messageCountChanged() {
        messageCountListener?.refresh()
    }

    private fun setHeaderUITheme() {
        val header: Header? = DefaultHomeFragment.getHeaderTheme()?.header
        header?.bgColor
    }

    override fun onResume() {
        super.onResume()
        // The presenter is started on every resume, not only the first one.
        presenter.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and removed in onDestroy, so both outlive view recreation and
        // events can arrive while no view exists.
        BusManager.register(this)
        val intentFilter = IntentFilter()
        // Any local broadcast with this action makes the message listener refresh.
        intentFilter.addAction("Action.message.count.changed")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(messageCountReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(messageCountReceiver)
        BusManager.unregister(this)
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onCreate registers
     * it.
     */
    private val messageCountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            messageCountChanged()
        }
    }

    //刷新企业logo
    @Subscribe
    fun onEnterpriseProfileChangedEvent(event: DisplayOptions) {
        // The event's contents are not read; the logo is reloaded from the stored enterprise
        // profile.
        refreshCompanyLogo()
    }

    @Subscribe
    fun onHeaderUIThemeChangedEvent(event: FlagState) {
        // Bus events can arrive between onDestroyView and onDestroy, and binding needs the content
        // view.
        if (view == null) return
        val theme = DefaultHomeFragment.getHeaderTheme()
        HeaderViewBinder.applyHeaderBackground(mActivity, binding.headerContainer, Color.WHITE, theme)

        HeaderViewBinder.bindEnterpriseHeader(mActivity, trackHelper, binding.header, theme)
    }

    @Subscribe
    fun onHomeAppsRestRedMaskEvent(event: HomeRefreshEvent) {
        // A red-mask reset rebinds only the apps adapter; any other refresh event rebinds the
        // whole list.
        if (event.isRestRedMask) {
            appsAdapter?.notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onHomeAppsUpdateEvent(event: HomeAppsUpdateEvent) {
        // Events without an apps list are ignored.
        if (event.apps != null) {
            appsAdapter?.updateItems(event.apps!!)
        }
    }

    fun refreshCompanyLogo() {
        // Returns early while the fragment is not attached.
        if (!isAdded) {
            return
        }
        val context = mActivity
        // The profile may be null, in which case a null logo URL is passed to the image loader.
        val profile: EnterpriseProfile? = ProfileManager.getInstance().getEnterpriseProfile(context)
        val logoImageView = binding.companyLogo
        // no logo is loaded while the user is off work
        if (!UserSession.getInstance().profile.offWork()) {
            // While offWork() is true nothing is loaded, and whatever image the view already holds
            // stays.
            AppImageLoader.loadDefault(logoImageView, profile?.companyLogo)
        }
    }

    override fun setAppsAdapter(appsAdapter: HomeAppsAdapter) {
        this.appsAdapter = appsAdapter
    }

    /**
     * Stored here and read by the refresh listener set up in initView.
     */
    override fun setOnRefreshSimpleListener(onRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener) {
        this.refreshSimpleListener = onRefreshSimpleListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the view-creation time for the home render timing.
        AppHomeRenderTimeUtils.getHomeRenderTime().onViewCreated = System.currentTimeMillis()
    }

}

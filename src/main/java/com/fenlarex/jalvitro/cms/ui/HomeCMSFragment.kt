/*
 * Hosts a child TangramFragment that renders the CMS home page, with a themed header and a
 * background image that move and scale with the list. Page data comes from requestPageData. On the
 * first call it uses data passed in the arguments bundle, and after that it fetches from the
 * repository. Each result is cached and bound to the header. Render callbacks report back to the
 * parent FragmentSwitcher and PageLoadListener: content loaded means success, while an empty or
 * error state switches the parent away from this UI. Bus events, registered from onCreate to
 * onDestroy, rebind the header when the theme or unread count changes.
 */
package com.fenlarex.jalvitro.cms.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.cms.constants.RequestPage
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.home.fragment.DefaultHomeFragment
import com.fenlarex.performance.AppHomeRenderTimeUtils
import com.tmall.wireless.tangram.eventbus.Event
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.json.JSONArray
import org.greenrobot.eventbus.Subscribe as BusSubscribe
import unnamed.CmsPageRepository
import unnamed.FragmentSwitcher
import unnamed.FlagState
import unnamed.FragmentUtils
import unnamed.HeaderHelper
import unnamed.HeaderMovingListener
import unnamed.ImageSizer
import unnamed.PageBgColorHost
import unnamed.PageLoadListener
import unnamed.PageRequester
import unnamed.PageTrackingApi
import unnamed.RecyclerViewHost
import unnamed.RecyclerViewScrollListenersProvider
import unnamed.RenderCallback
import unnamed.DataProvider
import unnamed.UnreadMsgEvent
import unnamed.WelfareStream

@Suppress("unused")
class HomeCMSFragment : BaseFragment(), PageRequester, DataProvider, RenderCallback, TangramFragment.TrackInfoProvider, TangramFragment.BusSupportSubscriber, RecyclerViewScrollListenersProvider, TangramFragment.PageStateListener, RecyclerViewHost, PageLoadListener, HeaderMovingListener, PageBgColorHost {

    /**
     * The child renderer, set either by the factory in initView or by a tag lookup when the child
     * already exists.
     */
    private var tangramFragment: TangramFragment? = null
    /**
     * Kept so that a listener set before initView can still be handed to the child once it is
     * created.
     */
    private var refreshListener: PtrRecyclerView.OnRefreshSimpleListener? = null
    private var pageLoadListener: PageLoadListener? = null

    /**
     * Last page emitted by requestPageData, reused to rebind the header on theme change events.
     */
    private var currentPageData: CmsPageData? = null
    /**
     * Resolved in onAttach from the parent fragment or activity; null when neither is a
     * FragmentSwitcher.
     */
    private var cmsListener: FragmentSwitcher? = null

    private var headerHelper: HeaderHelper? = null

    /**
     * Vertical scroll offset captured at the first onScrolled call; treated as the top of the
     * first screen.
     */
    private var initialScrollOffset: Int? = null

    private var contentView: View? = null
    private var bgImageView: ImageView? = null

    /**
     * Does nothing until initView has found bgImageView.
     */
    private fun loadBgImage(bgImage: String) {
        bgImageView?.let {
            ImageSizer.loadScaledImage(mActivity, bgImage, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Each call builds a new listener with its own height counter starting at 0, but
     * initialScrollOffset is shared on the fragment.
     */
    override fun providerRecyclerViewOnScrollListeners(): List<RecyclerView.OnScrollListener> {
        val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
            var height: Int = 0
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.d("onScrolled: $dx, $dy")
                // Sums dy so that the header and background follow the scroll. For example, dy of
                // 30 then 20 gives height 50, so the header offset and translationY become -50.
                height += dy

                // On the very first callback the offset is recorded and then equals currentOffset,
                // so height is reset to 0 right away.
                if (initialScrollOffset == null) {
                    initialScrollOffset = recyclerView.computeVerticalScrollOffset()
                }
                val currentOffset = recyclerView.computeVerticalScrollOffset()
                // Returning to the recorded offset clears any drift in the summed dy values.
                if (initialScrollOffset != null && currentOffset == initialScrollOffset) {
                    height = 0 // 回到首屏顶部，重置变量
                }
                headerHelper?.onScrollOffset(-height)
                bgImageView?.translationY = -height.toFloat()
            }
        }
        return arrayListOf(recyclerViewScrollListener)
    }

    /**
     * If the child does not exist yet, the stored listener is applied to it in initView.
     */
    override fun setOnRefreshSimpleListener(onRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener) {
        this.refreshListener = onRefreshSimpleListener;
        tangramFragment?.setOnRefreshSimpleListener(onRefreshSimpleListener);
    }

    override fun onHeaderMoving2(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        bgImageView?.let {
            // Stretches the background as the pull header is dragged: percent 0 gives 1.0, and
            // percent 1.0 gives 1.05.
            val scale = 1 + percent / 20
            it.scaleX = scale
            it.scaleY = scale
        }
    }

    /**
     * Has no effect unless the child is created and attached.
     */
    override fun loadData() {
        val tangramFragment = this.tangramFragment;
        if (tangramFragment != null && tangramFragment.isAdded) {
            tangramFragment.refreshData()
        }
    }

    override fun initView() {
        super.initView()
        contentView = mRootView.findViewById(R.id.content)
        bgImageView = mRootView.findViewById(R.id.bgImage)
        containerLayout = mRootView.findViewById(R.id.containerFL)
        headerHelper = HeaderHelper(
            mActivity,
            mRootView.findViewById<ViewGroup>(R.id.container)!!,
            trackPageTitle,
            1,
            DefaultHomeFragment.getHeaderTheme()
        )
        val headerView = mRootView.findViewById<View>(R.id.header)!!
        headerHelper?.attachHeaderView(headerView)
        // Makes the header view exactly as tall as the status bar.
        headerView.layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity)
        headerHelper?.init()
        // Loads the initial background from the current header theme, if it has one.
        DefaultHomeFragment.getHeaderTheme()
            ?.header?.bgImage?.let {
                loadBgImage(it)
            }
        // When this factory runs, it records the new child in tangramFragment; the check below
        // covers the case where it does not run.
        FragmentUtils.findOrCreateFragment(
            childFragmentManager,
            R.id.content,
            "HomeFragmentContainer"
        ) {
            TangramFragment.newInstance(
                resources.getDimensionPixelSize(R.dimen.dimen_cms_header_title_height),
                RequestPage.HOME.getRequestPageName()
            ).also {
                // Requires setOnRefreshSimpleListener to have been called before the child is
                // created here.
                it.setOnRefreshSimpleListener(this.refreshListener!!)
                tangramFragment = it
            }
        }
        // The child already existed under the same tag, so find it and pass it the stored refresh
        // listener, if any.
        if (tangramFragment == null) {
            tangramFragment = childFragmentManager.findFragmentByTag("HomeFragmentContainer") as? TangramFragment
            this.refreshListener?.let { tangramFragment?.setOnRefreshSimpleListener(it) }
        }
    }

    private var containerLayout: ViewGroup? = null

    override fun requestPageData(): Observable<CmsPageData> {
        // 首次加载且有传入的页面数据时直接使用，否则请求页面数据
        val pageData: CmsPageData? = this.pageData
        // Bundle data is used only once, on the first call; firstLoad is cleared so that later
        // refreshes go through the repository.
        val observable: Observable<CmsPageData> =
            if (firstLoad && pageData != null) {
                firstLoad = false
                Observable.just(pageData)
            } else {
                pageRepository.openNamedPage(RequestPage.HOME.getRequestPageName(), trackPageTitle)
            }
        return observable.map {
            // A null floors value is replaced with an empty array so that consumers always get a
            // list.
            if (it.floors == null) {
                it.floors = JSONArray()
            }
            // Every emission is cached and bound to the header before it is passed on.
            it.also { it1 ->
                currentPageData = it1
                headerHelper?.bindPageData(it1)
            }
        }
    }

    override fun getTrackPageTitle(): String {
        return "GCMS_首页"
    }

    /**
     * Tells the parent to switch to a null fragment and reports that the CMS UI failed to load.
     */
    fun fallbackToNative() {
        cmsListener?.switchToFragment(null)
        cmsListener?.onCMSUILoaded(false)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_fragment_home_cms
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy.
        BusManager.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new welfare load, disposed on DESTROY. Results go to
        // WelfareInfoHandler, and errors are only logged.
        welfareStream.loadWelfareInfo()
            .doOnNext(WelfareInfoHandler.instance)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ }, { LogUtil.d("loadWelfareInfo error: ${it.message}") })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both listeners are looked up in the parent fragment or the activity; either may be null.
        cmsListener =
            ClassUtils.parentFragmentOrActivityIsType(context, this, FragmentSwitcher::class.java)
        pageLoadListener =
            ClassUtils.parentFragmentOrActivityIsType(context, this, PageLoadListener::class.java)
    }

    override fun onResumeTrack() {
        // Tracking is held back until the first content load; onContentLoaded fires it then if the
        // fragment is resumed.
        if (hasLoadedPage) {
            super.onResumeTrack()
        }
    }

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        // Reads the key written by newInstance; the result is null when no page data was passed.
        pageData = bundle.getSerializable("key.page.data") as CmsPageData?
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    /**
     * UI加载开始
     */
    override fun onUiRenderStart() {
        // Stores the render start time in the shared home render timing.
        AppHomeRenderTimeUtils.getHomeRenderTime().renderUiStart = System.currentTimeMillis()
    }

    /**
     * UI请求完毕
     */
    override fun onContentLoaded() {
        // Only the first load flips the flag and triggers tracking, but the listeners below are
        // notified on every load.
        if (!hasLoadedPage) {
            hasLoadedPage = true
            if (this.isAdded && isResumed) {
                onResumeTrack()
            }
        }
        pageLoadListener?.onLoadPageFinished()
        cmsListener?.onCMSUILoaded(true)
    }

    // 标识是否已加载过页面
    private var hasLoadedPage = false

    override fun onUiRenderEnd() {}

    override fun onEmptyShown() {
        // An empty page falls back to the native home.
        fallbackToNative()
    }

    override fun onErrorShown(throwable: Throwable) {
        fallbackToNative()
    }

    override fun getRecyclerView(): RecyclerView? {
        return tangramFragment?.recyclerView
    }

    override fun handleTabSelectedEvent(event: Event) {
        // Forwarded only while the child is attached.
        tangramFragment?.takeIf { it.isAdded }?.handleTabSelectedEvent(event)
    }

    override fun onLoadPageFailed() {
    }

    override fun onLoadPageFinished() {
        // Relays the child's load finish up to the parent listener.
        pageLoadListener?.onLoadPageFinished()
    }

    @BusSubscribe
    fun onUnreadMsgNumChangedEvent(unreadMsgEvent: UnreadMsgEvent?) {
        // Refreshes the header when the unread count changes.
        headerHelper?.onUnreadMessageChanged()
    }

    @BusSubscribe
    fun onHeaderUIThemeChangedEvent(homeSubNativeLoadState: FlagState?) {
        // Rebinds the last page first, then applies the current theme and its background image.
        currentPageData?.let {
            headerHelper?.bindPageData(it)
        }

        val headerTheme = DefaultHomeFragment.getHeaderTheme()
        headerHelper?.applyTheme(headerTheme)
        headerTheme?.header?.bgImage?.let {
            loadBgImage(it)
        }
    }

    override fun setPageBgColor(pageBgColor: String) {
        // Does nothing until initView sets containerLayout.
        containerLayout?.setBackgroundColor(ColorUtils.parseColor(pageBgColor, Color.parseColor("#f9f9f9")))
    }

    private val pageRepository: PageTrackingApi = CmsPageRepository()

    private val welfareStream: WelfareStream = WelfareStream()

    private var pageData: CmsPageData? = null

    /**
     * True until requestPageData uses the bundle page once.
     */
    private var firstLoad = true

    companion object {

        /**
         * @param pageData 当前页面的数据
         */
        fun newInstance(pageData: CmsPageData?): HomeCMSFragment {
            // The page data may be null; handleArgsBundle reads it back under the same key.
            val bundle = Bundle()
            val fragment = HomeCMSFragment()
            bundle.putSerializable("key.page.data", pageData)
            fragment.arguments = bundle
            return fragment
        }
    }
}

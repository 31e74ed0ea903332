/*
 * Hosts a home page built from a pull-to-refresh list whose floor adapters come from
 * DefaultHomePagePresenter, set under a collapsing app bar that holds a welfare header, a search
 * box and an AI assistant entry. The presenter calls back through the view methods, mainly
 * showRefreshedView, renderWelfareInfo, showAiEntryView and the completion callbacks, to fill
 * content and header. Pull-header offsets, app-bar offsets and list scroll deltas are stored in
 * shared fields (headerOffset, appBarOffset, totalY), and these decide how the top background,
 * colour layer, tips bubble and avatar move. The header background is chosen in a fixed order: a
 * valid cached theme first, then a welfare background image, then the default drawable. An
 * event-bus subscription and a local broadcast receiver live from onCreate to onDestroy, so their
 * handlers can run without a view and check isAdded first.
 */
package com.fenlarex.home.fragment

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.databinding.FragmentHomePageNormalBinding
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.home.entities.AppItemInfo
import com.fenlarex.homepage.entites.HomeWelfareInfo
import com.fenlarex.homepage.presenter.DefaultHomePagePresenter
import com.fenlarex.mine.entities.resp.Header
import com.fenlarex.performance.AppHomeRenderTimeUtils
import com.fenlarex.view.PtrScaleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import unnamed.AiGuideStore
import unnamed.AiStyleHolder
import unnamed.ColorAlphaHelper
import unnamed.ColumnLayoutHelper
import unnamed.DisplayScaleHelper
import unnamed.FestivalStyleCache
import unnamed.FlagState
import unnamed.GlideApp
import unnamed.HeaderViewBinder
import unnamed.HomeAppsAdapter
import unnamed.HomeAppsUpdateEvent
import unnamed.HomeContract
import unnamed.HomeRefreshEvent
import unnamed.HomeSearchHeader
import unnamed.HomeThemeCache
import unnamed.IHomePageView
import unnamed.IPageContainerStyleCallback
import unnamed.LoginLabel
import unnamed.MessageChangedListener
import unnamed.OnLoadPageCallback
import unnamed.OnSearchHeaderStickListener
import unnamed.ProfileManager
import unnamed.RecyclerViewHost
import unnamed.RecyclerViewScrollListenersProvider
import unnamed.RedDotCounter
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import unnamed.UiTaskRunner
import unnamed.WelfareHeaderAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

/**
 * Serves as the presenter's view, as a RecyclerViewHost exposing the list, and as an IHomePageView
 * that accepts listeners and the apps adapter from its host.
 */
@LoginLabel("首页")
class DefaultHomeFragment : BaseFragment(), HomeContract.DefaultHomePageView, RecyclerViewHost, IHomePageView {
    /**
     * Reacts to any broadcast it receives by refreshing the header red icon; onCreate registers it
     * only for the message-count action.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            messageCountChanged()
        }
    }

    /**
     * Created with the fragment itself, before any view exists, so presenter callbacks may arrive
     * while the binding is unusable.
     */
    private val mPresenter = DefaultHomePagePresenter(this)

    /**
     * Last app-bar vertical offset: 0 when fully expanded and negative while collapsed. It is only
     * updated while the refresh header is not pulled (headerOffset <= 0).
     */
    private var appBarOffset = 0
    /**
     * Snapshot of the colour view's top margin, taken while the list is not scrolled up, so the
     * list scroll listener can add its own delta on top of it.
     */
    private var currentTopColorViewTopMargin = 0
    /**
     * Latest pull-down offset of the refresh header; while it is positive the app-bar listener
     * stops after adjusting the search box.
     */
    private var headerOffset: Int = 0
    /**
     * Running sum of negated list scroll deltas; scrolling content up by 30 px (dy = 30) takes it
     * from 0 to -30.
     */
    private var totalY: Int = 0

    private var dp112 = 0

    /**
     * Base height of the top image; during a pull the drag offset is added to it.
     */
    private val bgTopImageHeight by lazy {
        ScreenUtils.getInstance().getScreenWidth(mActivity)
    }
    /**
     * Refresh layout and list are looked up in initView, so they must not be read before it runs.
     */
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mDelegateAdapter: DelegateAdapter
    /**
     * Set on the first successful refresh and never cleared, so later empty or error reports leave
     * the shown content in place.
     */
    private var mHasLoadPageSucceed = false
    /**
     * Last welfare info from the presenter; it drives the header height and header binding.
     */
    private var mWelfareInfo: HomeWelfareInfo? = null
    /**
     * Kept apart from mWelfareInfo so setHeaderUITheme can pick the welfare background without the
     * full info object.
     */
    private var mWelfareInfoBgImg: String? = null

    private var mOnLoadPageCallback: OnLoadPageCallback? = null
    private var mRecyclerViewOnScrollListenerProvider: RecyclerViewScrollListenersProvider? = null
    private var mOnRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener? = null
    private var mCurrentAppBarState: PtrScaleView.AppBarStateChangeListener.State? = null

    /**
     * Status-bar height, added to the app-bar height when sizing the colour gradient layer.
     */
    private var mStickyHeight: Int = 0
    private var mMessageChangedListener: MessageChangedListener? = null
    private var mIPageContainerStyleCallback: IPageContainerStyleCallback? = null
    private var mAllAppsAdapter: HomeAppsAdapter? = null
    /**
     * Current new-style AI entry response; fillAiAvatarUrl reads its avatar.
     */
    private var mCurrentAiEntryRsp: AiEntryRsp? = null
    private val binding: FragmentHomePageNormalBinding by viewBinding(FragmentHomePageNormalBinding::bind, ::requireFragmentContentView)
    /**
     * Size of each AI recommend image from a 4-column split across the screen with dp_20 padding
     * on each side, dp_8 gaps and the given ratio. The lazy caches its first result, including
     * Pair(0, 0) if no context was attached then.
     */
    private val aiRecommendSize: Pair<Int, Int> by lazy {
        context?.let {
            ColumnLayoutHelper.calculateColumnSize(
                it,
                4F,
                aiRecommendPaddingH,
                aiRecommendPaddingH,
                aiRecommendGapH,
                1.6902174f
            )
        } ?: Pair(0, 0)
    }
    private val aiRecommendPaddingH by lazy {
        context?.resources?.getDimensionPixelSize(R.dimen.dp_20) ?: 0
    }
    private val aiRecommendGapH by lazy {
        context?.resources?.getDimensionPixelSize(R.dimen.dp_8) ?: 0
    }
    /**
     * Window-visible bounds of the search row, captured once while the page is at rest; its top is
     * used to place the tips bubble.
     */
    private var aiViewRect: Rect? = null
    /**
     * Old-style AI response kept while the app bar is collapsed; the offset listener loads it at
     * full expansion and then clears it.
     */
    private var entryRspL: AiEntryRsp? = null
    /**
     * Resting top margin of the tips bubble (search row top minus bubble height); 0 means not yet
     * computed, and moveTipsView adds offsets to it.
     */
    private var fixTopMargin = 0
    private val appHeaderViewHeight by lazy {
        binding.appHeaderView.measuredHeight
    }
    /**
     * Cached on first read in handleHeaderMoving, so it holds whatever the view measured at that
     * moment.
     */
    private val topColorGradientViewHeight by lazy {
        binding.topColorGradientView.measuredHeight
    }

    /**
     * These hold the views' params objects at first access; later edits change those objects in
     * place and need requestLayout or reassignment to take effect.
     */
    private val topColorGradientViewLayoutParams by lazy {
        binding.topColorGradientView.layoutParams as ViewGroup.MarginLayoutParams
    }
    private val topColorViewLayoutParams by lazy {
        binding.topColorView.layoutParams as ViewGroup.MarginLayoutParams
    }
    private val bgTopWhiteLayoutParams by lazy {
        binding.bgTopWhite.layoutParams as ViewGroup.MarginLayoutParams
    }

    /**
     * Base company-info height, plus dp_12 when the welfare info has amount format info; a null
     * welfare info gives the base height.
     */
    private val welfareInfoHeaderHeight: Int
        get() {
            return if (mWelfareInfo?.hasAmountFormatInfo() == true) {
                resources.getDimensionPixelSize(R.dimen.ai_company_info_height) + resources.getDimensionPixelSize(
                    R.dimen.dp_12
                )
            } else {
                resources.getDimensionPixelSize(R.dimen.ai_company_info_height)
            }
        }

    /**
     * Search box resting margin equals the header height, so the box sits right under the header
     * until the app bar scrolls.
     */
    private val searchBoxTopMargin: Int
        get() {
            return welfareInfoHeaderHeight
        }

    /**
     * Clamps to 0 or below so the colour view only moves up: an input of 15 becomes 0, and -40
     * stays -40. Relayout is skipped when the margin would not change.
     */
    private fun changeColorViewTopMargin(topMargin: Int) {
        val currentTopMargin = topColorViewLayoutParams.topMargin
        val valueTopMargin = min(0, topMargin)
        if (currentTopMargin == valueTopMargin) {
            return
        }
        topColorViewLayoutParams.topMargin = valueTopMargin
        binding.topColorView.requestLayout()
    }

    /**
     * Loads the new-style animated avatar into the assistant image; does nothing while no
     * new-style response is stored.
     */
    private fun fillAiAvatarUrl() {
        mCurrentAiEntryRsp?.run {
            AppImageLoader.loadApng(
                binding.ivAssistants,
                aiAvatar,
                "give_assistants.png"
            )
        }
    }

    /**
     * Old-style avatar is two layered images, background and foreground, loaded separately.
     */
    private fun fillOldAiAvatarUrl(entryRsp: AiEntryRsp) {
        val imageLoader2 = AppImageLoader
        imageLoader2.loadDefault(binding.ivAiBg, entryRsp.avatarBgImage)
        imageLoader2.loadDefault(binding.ivAiFront, entryRsp.avatarFgImage)
    }

    override fun getFragmentManagerForVideoPlay(): FragmentManager {
        return childFragmentManager
    }

    /**
     * When the theme has a background colour, the gradient layer grows taller by the pull offset
     * and wider by offset/maxDragHeight; offset 50 with max 200 gives scaleX 1.25. Otherwise the
     * top image height becomes bgTopImageHeight plus the offset.
     */
    private fun handleHeaderMoving(
        @Suppress("UNUSED_PARAMETER") header: RefreshHeader?,
        @Suppress("UNUSED_PARAMETER") isDragging: Boolean,
        @Suppress("UNUSED_PARAMETER") percent: Float,
        offset: Int,
        @Suppress("UNUSED_PARAMETER") headerHeight: Int,
        maxDragHeight: Int,
    ) {
        headerOffset = offset
        // The tips bubble follows the pull by the same offset.
        moveTipsView(offset)
        val headerTheme = getHeaderTheme()
        if (headerTheme != null && headerTheme.hasBgColor) {
            val layoutParams = topColorGradientViewLayoutParams
            layoutParams.height = offset + topColorGradientViewHeight
            binding.topColorGradientView.layoutParams = layoutParams
            binding.topColorGradientView.scaleX = 1 + offset.toFloat() / maxDragHeight.toFloat()
        } else {
            binding.topImageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.topImageView.layoutParams.height = bgTopImageHeight + offset
            // Reassigning the same params object makes the view lay out again with the new height.
            binding.topImageView.layoutParams = binding.topImageView.layoutParams
        }
    }

    /**
     * Pads the refresh layout for the status bar and records the status-bar height used as
     * mStickyHeight.
     */
    private fun handleUITemplate() {
        StatusBarUtils.setPaddingSmart(mActivity, mRefreshLayout)
        mStickyHeight = StatusBarUtils.getStatusBarHeight(mActivity)
    }

    /**
     * Presenter callback; the pending guide is shown only when the host activity is MainActivity.
     */
    override fun hasTopicsFloors() {
        if (mActivity is MainActivity) {
            (mActivity as MainActivity).showPendingGuide()
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Sets up an empty DelegateAdapter that showRefreshedView later fills, then the scroll
     * listeners, retry handling, header theme and refresh listener.
     */
    override fun initView() {
        super.initView()
        val layoutManager = VirtualLayoutManager(mActivity)
        // Background views that the layout manager requests are inflated from the floor card
        // layout.
        layoutManager.setLayoutViewFactory { context: Context ->
            LayoutInflater.from(context).inflate(
                R.layout.bg_home_floor_card,
                null
            )
        }
        // The !! makes a layout without these ids fail at once here.
        mRefreshLayout = mRootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        mRecyclerView = mRootView.findViewById<RecyclerView>(R.id.recyclerView)!!
        mRecyclerView.layoutManager = layoutManager
        mDelegateAdapter = DelegateAdapter(layoutManager)
        mRecyclerView.adapter = mDelegateAdapter
        // Starts with no adapters; the list stays empty until the presenter delivers floors.
        val oldComList: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
        mDelegateAdapter.setAdapters(oldComList)
        // Added before host listeners so totalY is updated first on each scroll.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalY -= dy
                // Only acts once content is scrolled up. It adds the scroll sum to the app-bar
                // snapshot, so a snapshot of -20 with totalY -30 moves the colour view to -50.
                if (totalY < 0) changeColorViewTopMargin(totalY + currentTopColorViewTopMargin)
            }
        })
        // Extra listeners come from the host resolved in onAttach; a null provider or list adds
        // none.
        if (mRecyclerViewOnScrollListenerProvider != null) {
            val onScrollListeners =
                mRecyclerViewOnScrollListenerProvider!!.providerRecyclerViewOnScrollListeners()
            if (onScrollListeners != null) {
                for (onScrollListener in onScrollListeners) {
                    mRecyclerView.addOnScrollListener(onScrollListener)
                }
            }
        }
        // Retry shows the loading state and refreshes; the outcome arrives through
        // showRefreshedView, showEmptyView or showErrorView.
        pageHelper.setOnRetryListener { v: View? ->
            loadingHelper.showLoading()
            mPresenter.refresh()
        }
        pageHelper.setEmptyText(this.resources.getString(R.string.string_privilege_empty_data))
        handleUITemplate()
        // Runs after the status-bar padding so the theme is applied to the final layout.
        setHeaderUITheme()
        mRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {

            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int,
            ) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight)
                // Pulling up from the bottom shifts the white top strip up by the same offset.
                bgTopWhiteLayoutParams.topMargin = -offset
                binding.bgTopWhite.requestLayout()
                // The external listener is told after this fragment's own handling.
                mOnRefreshSimpleListener?.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
            }

            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int,
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                handleHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                mOnRefreshSimpleListener?.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                // Completion comes back through onLoadMoreCompleted.
                mPresenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                // The red-dot counter is reset before the presenter reloads.
                RedDotCounter.getInstance().reset()
                mPresenter.refresh()
            }
        })
    }

    override fun loadData() {
        mPresenter.refresh()
    }

    fun notifyDataSetChanged() {
        mDelegateAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a response that carries only the two style avatar images and applies it as the
     * old-style avatar.
     */
    @Subscribe
    fun onAiStyleSwitchEvent(aiStyleHolder: AiStyleHolder) {
        // 节日风格时不修改头像
        if (context?.let { FestivalStyleCache.isFestival(it) } == true) {
            return
        }
        fillOldAiAvatarUrl(
            AiEntryRsp(
                avatarBgImage = aiStyleHolder.styleEntity.entryAvatarBg,
                avatarFgImage = aiStyleHolder.styleEntity.entryAvatarFg
            )
        )
    }

    /**
     * Resolves three optional host callbacks from the parent fragment or activity; each may be
     * null, and every use below is null-safe.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mRecyclerViewOnScrollListenerProvider = ClassUtils.parentFragmentOrActivityIsType(
            context, this,
            RecyclerViewScrollListenersProvider::class.java
        )
        mIPageContainerStyleCallback = ClassUtils.parentFragmentOrActivityIsType(
            context, this,
            IPageContainerStyleCallback::class.java
        )
        mOnLoadPageCallback =
            ClassUtils.parentFragmentOrActivityIsType(context, this, OnLoadPageCallback::class.java)
    }

    /**
     * Subscriptions start here rather than with the view, so handlers can run while there is no
     * view; onDestroy removes both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.register(this)
        val filter = IntentFilter()
        filter.addAction("Action.message.count.changed")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver)
        BusManager.unregister(this)
    }

    /**
     * Rebuilds the header in the same order as renderHeaderUI, but from the stored welfare info,
     * and only reapplies the theme to the welfare view.
     */
    @Subscribe
    override fun onHeaderUIThemeChangedEvent(@Suppress("UNUSED_PARAMETER") flagState: FlagState) {
        // Bus events arrive from onCreate until onDestroy. The view binding may not be usable
        // while the fragment is not added or has no view.
        if (!isAdded || view == null) {
            return
        }
        setHeaderUITheme()
        this.updateWelfareInfoHeaderHeight()
        HeaderViewBinder.bindWelfareHeader(
            mActivity,
            getTrackHelper(),
            binding.headerView.root,
            mWelfareInfo,
            getHeaderTheme()
        )
        HomeSearchHeader.addHeader(
            mActivity,
            getTrackHelper(),
            binding.searchView,
            1
        )
        WelfareHeaderAdapter.applyTheme(
            binding.welfareView.root, mWelfareInfo, getHeaderTheme()
        )
    }

    @Subscribe
    fun onHomeAppsRestRedMaskEvent(homeRefreshEvent: HomeRefreshEvent) {
        // All-apps refresh touches only the apps adapter; any other refresh redraws the whole
        // list.
        if (homeRefreshEvent.isAllApps()) {
            mAllAppsAdapter?.notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onHomeAppsUpdateEvent(homeAppsUpdateEvent: HomeAppsUpdateEvent) {
        // An event without apps is ignored.
        homeAppsUpdateEvent.apps?.run {
            mAllAppsAdapter?.updateItems(this)
        }
    }

    /**
     * After loading, the host is notified, the avatar is capped for scaled displays, and the
     * search row bounds are captured if the page is at rest.
     */
    override fun onLoadFinished() {
        mOnLoadPageCallback?.onLoadPageFinished()
        this.reSizeAiAvatar()
        this.setAiViewRect()
    }

    override fun onLoadMoreCompleted(hasMore: Boolean) {
        mRefreshLayout.finishLoadMore()
        // hasMore false switches the footer into its no-more-data state.
        mRefreshLayout.setNoMoreData(!hasMore)
    }

    /**
     * Sets the no-more-data flag before finishing the refresh.
     */
    fun onRefreshComplete(hasMore: Boolean) {
        mRefreshLayout.setNoMoreData(!hasMore)
        mRefreshLayout.finishRefresh()
    }

    override fun onRefreshCompleted(hasMore: Boolean) {
        loadingHelper.hideLoading()
        onRefreshComplete(hasMore)
    }

    /**
     * Reapplies the header theme, because the cached theme may have changed while paused, and asks
     * the presenter to reload header data.
     */
    override fun onResume() {
        super.onResume()
        setHeaderUITheme()
        mPresenter.loadHeader()
    }

    /**
     * Binds the header with no welfare info first; renderWelfareInfo later rebinds it with data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dp112 = mActivity.resources.getDimensionPixelSize(R.dimen.bg_home_page_default_height)
        AppHomeRenderTimeUtils.getHomeRenderTime().onViewCreated = System.currentTimeMillis()
        HeaderViewBinder.bindWelfareHeader(
            mActivity,
            getTrackHelper(),
            binding.headerView.root,
            null,
            getHeaderTheme()
        )
        HomeSearchHeader.addHeader(
            mActivity,
            getTrackHelper(),
            binding.searchView,
            1
        )
        val headerHeight = StatusBarUtils.getStatusBarHeight(mActivity)
        // The white top strip is one status bar tall.
        binding.bgTopWhite.layoutParams.height = headerHeight
        val appBarLayout = mRootView.findViewById<AppBarLayout>(R.id.appBar)!!
        val minAiAvatarWidth = resources.getDimensionPixelSize(R.dimen.dp_40)
        // Read only when the avatar is first resized while visible; unscaled displays use the
        // dedicated max width, others dp_71.
        val maxAiAvatarWidth = lazy {
            if (DisplayScaleHelper.getScale(context) == 1.0f) {
                resources.getDimensionPixelSize(R.dimen.home_ai_avatar_max_width)
            } else {
                resources.getDimensionPixelSize(R.dimen.dp_71)
            }
        }
        // fraction is 1 when expanded and 0 when collapsed; offset -60 with a scroll range of 120
        // gives 0.5.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var fraction = 1 - Math.abs(verticalOffset) * 1f / appBarLayout.totalScrollRange
            fraction = fraction.coerceIn(0f, 1f)
            if (binding.ivAssistants.visibility == View.VISIBLE) {
                // When the avatar is visible and the area alpha already equals fraction, the
                // listener returns here and skips all later steps, including the search margin.
                if (binding.clAiArea.alpha == fraction) {
                    return@OnOffsetChangedListener
                }
                // Avatar width is interpolated between the minimum and maximum by fraction; with
                // 120 and 213 at 0.5 it is 166.5, truncated to 166.
                val newWidth = minAiAvatarWidth + (maxAiAvatarWidth.value - minAiAvatarWidth) * fraction
                val params = binding.ivAssistants.layoutParams as RelativeLayout.LayoutParams
                if (params.width != newWidth.toInt()) {
                    params.width = newWidth.toInt()
                    params.height = newWidth.toInt()
                    binding.ivAssistants.layoutParams = params
                }
                binding.clAiArea.alpha = fraction
            }
            // The search box moves up with the app bar but stops at 0; header 300 at offset -120
            // gives 180, and at -350 gives 0.
            val currentMarginTop = searchBoxTopMargin - Math.abs(verticalOffset)
            val clP = binding.searchView.layoutParams as CollapsingToolbarLayout.LayoutParams
            if (clP.topMargin != currentMarginTop.coerceAtLeast(0)) {
                clP.topMargin = currentMarginTop.coerceAtLeast(0)
                binding.searchView.layoutParams = clP
            }
            // While the refresh header is pulled, app-bar offsets would conflict with the drag
            // offsets, so the rest is skipped.
            if (headerOffset > 0) return@OnOffsetChangedListener
            appBarOffset = verticalOffset
            // A pending old-style response loads its avatar only at full expansion and is then
            // dropped.
            entryRspL?.let {
                if (verticalOffset == 0) {
                    this.fillOldAiAvatarUrl(it)
                    this.entryRspL = null
                }
            }
            moveTipsView(verticalOffset)
            // The colour view follows the app bar only while the list is not scrolled up, and the
            // resulting margin is saved as the scroll listener's base.
            if (totalY >= 0) {
                changeColorViewTopMargin(verticalOffset)
                currentTopColorViewTopMargin = topColorViewLayoutParams.topMargin
            }
            // Backgrounds behind the search box fade in as the bar collapses; unchanged alpha ends
            // the listener early.
            val alpha = 1 - fraction
            if(binding.bgTopWhite.alpha == alpha){
                return@OnOffsetChangedListener
            }
            binding.bgTopWhite.alpha = alpha
            binding.viewSearchBg.alpha = alpha
            this.searchViewOffset(alpha)
        })
        // Records the app bar's expanded/collapsed state as reported by the listener.
        appBarLayout.addOnOffsetChangedListener(object : PtrScaleView.AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?, state: State?,
            ) {
                mCurrentAppBarState = state
            }
        })
    }

    /**
     * The offset, from either the pull header or the app bar, is added to the bubble's resting
     * margin.
     */
    private fun moveTipsView(offset: Int) {
        val lp = binding.viewTips.root.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = fixTopMargin + offset
        binding.viewTips.root.layoutParams = lp
    }

    /**
     * Opens the message link, using an empty string when there is none, and marks the message read
     * when it has an id.
     */
    private fun newAiEntryClick(msg: AiEntryRsp.Msg?) {
        trackHelper.onButtonClick("AI助手入口_New")
        ConfigMessenger.push(mActivity, msg?.linkUrl ?: "")
        msg?.id?.let(mPresenter::markMessageRead)
    }

    /**
     * Until the style picker has been shown, navigation goes to the picker with the target passed
     * as next_url; afterwards it goes straight to the target.
     */
    private fun oldAiEntryClick(nextUrl: String?) {
        trackHelper.onButtonClick("AI助手入口_Old")
        if (!AiGuideStore.isStyleShown(mActivity)) {
            ConfigMessenger.push(
                mActivity,
                "main.home.ai_style_pick",
                mapOf("next_url" to (nextUrl ?: ""))
            )
        } else {
            ConfigMessenger.push(mActivity, nextUrl)
        }
    }

    /**
     * Only shrinks: on displays scaled above 1.0, an avatar wider than dp_71 is set to dp_71
     * square.
     */
    private fun reSizeAiAvatar() {
        val scale = DisplayScaleHelper.getScale(context)
        if (scale > 1.0f) {
            val maxSize = resources.getDimensionPixelSize(R.dimen.dp_71)
            val params = binding.ivAssistants.layoutParams as RelativeLayout.LayoutParams
            if (params.width > maxSize) {
                params.height = maxSize
                params.width = maxSize
                binding.ivAssistants.layoutParams = params
            }
        }
    }

    /**
     * 刷新首页应用 ui
     */
    fun refreshAppsData(appItemInfoList: List<AppItemInfo>? = null) {
        // Does nothing until an apps adapter has been supplied; a null list is passed through.
        mAllAppsAdapter?.updateItems(appItemInfoList)
    }

    /**
     * Header container height and search box margin get the same value so the box stays directly
     * below the header.
     */
    private fun updateWelfareInfoHeaderHeight() {
        LogUtil.d("updateWelfareInfoHeaderHeight : ${mWelfareInfo?.hasAmountFormatInfo()}")
        val headerHeight = welfareInfoHeaderHeight
        binding.headerContainer.layoutParams.height = headerHeight
        (binding.searchView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = headerHeight
    }

    /**
     * 加载了首页福利信息后 刷新头部ui
     */
    override fun renderWelfareInfo(welfareInfo: HomeWelfareInfo) {
        mWelfareInfo = welfareInfo
        mWelfareInfoBgImg = welfareInfo.bgImg
        UiTaskRunner.post {
            renderHeaderUI(welfareInfo)
        }
    }

    /**
     * The enterprise name is saved even when the fragment is detached; view binding only happens
     * while it is added.
     */
    private fun renderHeaderUI(welfareInfo: HomeWelfareInfo) {
        if (!welfareInfo.enterpriseName.isNullOrEmpty()) {
            ProfileManager.getInstance().saveEnterpriseName(mActivity, welfareInfo.enterpriseName)
        }
        if (!isAdded) {
            return
        }
        updateWelfareInfoHeaderHeight()
        HeaderViewBinder.bindWelfareHeader(
            mActivity,
            getTrackHelper(),
            binding.headerView.root,
            welfareInfo,
            getHeaderTheme()
        )
        HomeSearchHeader.addHeader(
            mActivity,
            getTrackHelper(),
            binding.searchView,
            1
        )
        WelfareHeaderAdapter.bind(
            mActivity,
            binding.welfareView.root,
            welfareInfo,
            getTrackHelper(),
            getHeaderTheme()
        )
        val headerTheme = getHeaderTheme()
        when {
            // A valid theme with neither colour nor image changes nothing and does not fall back
            // to welfare or default.
            headerTheme?.header?.isValid == true -> {
                if (!headerTheme.header.bgColor.isNullOrEmpty() || !headerTheme.header.bgImage.isNullOrEmpty()) {
                    setCustomThemeHeaderUI(headerTheme.header)
                }
            }

            !welfareInfo.bgImg.isNullOrEmpty() -> {
                setWelfareThemeHeaderUI()
            }

            else -> {
                setDefaultThemeHeaderUI()
            }
        }
    }


    /**
     * Resets both strips behind the search box to the page background colour.
     */
    private fun resetSearchBG() {
        binding.bgTopWhite.setBackgroundResource(R.color.color_home_page_bg_color)
        binding.viewSearchBg.setBackgroundResource(R.color.color_home_page_bg_color)
    }

    /**
     * Applies only while the old-style entry is shown; the bubble's alpha runs opposite to the
     * given value, so it fades as backgrounds appear.
     */
    private fun searchViewOffset(fraction: Float) {
        if (binding.rlAssistants.visibility == View.GONE) return
        binding.viewTips.root.alpha = 1f - fraction
    }

    /**
     * Captures bounds once and only when neither the app bar nor the pull header is offset;
     * posting waits for layout. The callback runs after capture, or immediately otherwise.
     */
    private fun setAiViewRect(callBack: (() -> Unit)? = null) {
        if (aiViewRect == null && appBarOffset == 0 && headerOffset == 0) {
            binding.llSearch.post {
                aiViewRect = Rect()
                binding.llSearch.getGlobalVisibleRect(aiViewRect)
                callBack?.invoke()
            }
        } else {
            callBack?.invoke()
        }
    }

    /**
     * Colour takes precedence over image; a colour that cannot be used falls back to defaultColor
     * through getBgColor.
     */
    private fun setCustomThemeHeaderUI(header: Header?) {
        if (!isAdded) {
            return
        }
        if (!header?.bgColor.isNullOrEmpty()) {
            setCustomThemeHeaderUIWithColor(header?.getBgColor(defaultColor) ?: defaultColor)
        } else if (!header?.bgImage.isNullOrEmpty()) {
            header?.bgImage?.run(::setCustomThemeHeaderUIWithImage)
        }
    }

    /**
     * Paints a vertical gradient of two solid stops fading to the same colour at 0.02 alpha, and
     * colours both strips behind the search box to match.
     */
    private fun setCustomThemeHeaderUIWithColor(bgColor: Int) {
        if (!isAdded) {
            return
        }
        val drawable = ContextCompat.getDrawable(
            mActivity,
            R.drawable.bg_home_top_white_gradient
        )
        if (drawable is GradientDrawable) {
            drawable.colors = intArrayOf(
                bgColor,
                bgColor,
                ColorAlphaHelper.withAlpha(bgColor, 0.02f)
            )
        }
        // Height is set after layout so it can use the measured app bar height plus the status
        // bar.
        binding.topColorGradientView.post {
            binding.topColorGradientView.layoutParams.height =
                binding.appBar.measuredHeight + mStickyHeight
        }
        binding.topColorGradientView.background = drawable
        binding.refreshHeader.setHeaderViewColor(-1)
        binding.topImageView.visibility = View.GONE
        binding.topColorGradientView.visibility = View.VISIBLE
        binding.bgTopWhite.setBackgroundColor(bgColor)
        binding.viewSearchBg.setBackgroundColor(bgColor)
    }

    /**
     * Image themes hide the colour layer, reset the search strips and load the image into the top
     * image view.
     */
    private fun setCustomThemeHeaderUIWithImage(bgImage: String) {
        if (!isAdded) {
            return
        }
        binding.refreshHeader.setHeaderViewColor(defaultRefreshHeaderColor)
        binding.topImageView.visibility = View.VISIBLE
        binding.topColorGradientView.visibility = View.GONE
        resetSearchBG()
        GlideApp.with(mActivity)
            .asBitmap()
            .load(bgImage)
            .into(binding.topImageView)
    }

    /**
     * The default background drawable is used when neither a theme nor a welfare image applies.
     */
    private fun setDefaultThemeHeaderUI() {
        if (!isAdded) {
            return
        }
        binding.refreshHeader.applyDefaultColors()
        binding.topImageView.visibility = View.VISIBLE
        binding.topColorGradientView.visibility = View.GONE
        resetSearchBG()
        GlideApp.with(mActivity)
            .asBitmap()
            .load(R.drawable.bg_home_page_default)
            .into(binding.topImageView)
    }

    /**
     * 设置 ui
     */
    private fun setHeaderUITheme() {
        if (!isAdded) {
            return
        }
        val headerTheme = getHeaderTheme()
        when {
            headerTheme?.header?.isValid == true -> {
                if (!headerTheme.header.bgColor.isNullOrEmpty() || !headerTheme.header.bgImage.isNullOrEmpty()) {
                    setCustomThemeHeaderUI(headerTheme.header)
                }
            }

            !mWelfareInfoBgImg.isNullOrEmpty() -> {
                setWelfareThemeHeaderUI()
            }

            else -> {
                setDefaultThemeHeaderUI()
            }
        }
    }

    override fun setAppsAdapter(appsAdapter: HomeAppsAdapter?) {
        mAllAppsAdapter = appsAdapter
    }

    override fun setMessageChangeListener(listener: MessageChangedListener?) {
        mMessageChangedListener = listener
    }

    override fun setOnRefreshSimpleListener(onRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener) {
        mOnRefreshSimpleListener = onRefreshSimpleListener
    }

    override fun setOnSearchHeaderStickListener(listener: OnSearchHeaderStickListener?) {
    }

    /**
     * The receiver can fire while detached, so the red icon is only updated while the fragment is
     * added.
     */
    private fun messageCountChanged() {
        if (isAdded) {
            HeaderViewBinder.updateRedIcon(binding.headerView.redIcon)
        }
    }

    private fun setWelfareThemeHeaderUI() {
        if (!isAdded) {
            return
        }
        binding.refreshHeader.setHeaderViewColor(defaultRefreshHeaderColor)
        binding.topImageView.visibility = View.VISIBLE
        binding.topColorGradientView.visibility = View.GONE
        resetSearchBG()
        GlideApp.with(mActivity)
            .asBitmap()
            .load(mWelfareInfoBgImg)
            .into(binding.topImageView)
    }

    /**
     * isClose is local to each call and shared by the three listeners below. The assistant opens
     * linkUrl until the bubble is closed, then chatBotUrl; closing also deletes the message by id.
     */
    private fun showAiTips(linkUrl: String?, chatBotUrl: String?, msg: AiEntryRsp.Msg) {
        val viewTipsRoot = binding.viewTips.root
        viewTipsRoot.visibility = View.VISIBLE
        binding.viewTips.tvTips.text = msg.text
        // The resting margin is computed once, after measuring, from the captured search row top
        // minus the bubble height.
        if (aiViewRect != null && fixTopMargin == 0) {
            viewTipsRoot.post {
                fixTopMargin = (aiViewRect?.top ?: 0) - viewTipsRoot.measuredHeight
                val lp = viewTipsRoot.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = fixTopMargin
                viewTipsRoot.layoutParams = lp
            }
        }
        var isClose = false
        viewTipsRoot.setOnClickListener {
            oldAiEntryClick(linkUrl)
            viewTipsRoot.visibility = View.GONE
            isClose = true
        }
        binding.viewTips.ivClose.setOnClickListener {
            isClose = true
            viewTipsRoot.visibility = View.GONE
            trackHelper.onButtonClick("AI入口提示文案关闭按钮")
            msg.id?.let(mPresenter::deleteMessage)
        }
        // Replaces the assistant listener set in showOldStyleAiEntryView.
        binding.rlAssistants.setOnClickListener {
            oldAiEntryClick(if (!isClose) linkUrl else chatBotUrl)
            viewTipsRoot.visibility = View.GONE
            isClose = true
        }
    }

    /**
     * Hides the bubble, then waits for the search row bounds before showing the entry, so bubble
     * placement can use them.
     */
    private fun showOldStyleAiEntryView(entryRsp: AiEntryRsp) {
        binding.viewTips.root.visibility = View.GONE
        setAiViewRect {
            if (!entryRsp.isShow()) {
                binding.rlAssistants.visibility = View.GONE
                return@setAiViewRect
            }
            // When the app bar is collapsed, the response is kept. The offset listener loads its
            // avatar once the app bar returns to offset 0 and then clears it.
            if (appBarOffset < 0) {
                entryRspL = entryRsp
            }
            binding.rlAssistants.visibility = View.VISIBLE
            if (appBarOffset == 0) {
                this.fillOldAiAvatarUrl(entryRsp)
            }
            binding.rlAssistants.setOnClickListener { oldAiEntryClick(entryRsp.chatBotUrl) }
            entryRsp.msg?.run {
                showAiTips(entryRsp.linkUrl, entryRsp.chatBotUrl, this)
            }
        }
    }

    /**
     * Old-style responses hide the new-style views and switch to the old path. New-style responses
     * hide the old views, resize the header and store the response before checking visibility.
     */
    fun showAiEntryView(entryRsp: AiEntryRsp) {
        if (!isAdded) {
            return
        }
        if (!entryRsp.isNewAI()) {
            binding.ivAssistants.visibility = View.GONE
            binding.clAiArea.visibility = View.GONE
            this.showOldStyleAiEntryView(entryRsp)
            return
        }
        binding.rlAssistants.visibility = View.GONE
        binding.viewTips.root.visibility = View.GONE
        updateWelfareInfoHeaderHeight()
        val z = binding.searchView
        mCurrentAiEntryRsp = entryRsp
        if (!entryRsp.isShow()) {
            binding.ivAssistants.visibility = View.GONE
            binding.clAiArea.visibility = View.GONE
            return
        }
        binding.ivAssistants.visibility = View.VISIBLE
        binding.clAiArea.visibility = View.VISIBLE
        binding.ivAssistants.setOnClickListener { newAiEntryClick(entryRsp.msg) }
        fillAiAvatarUrl()
        entryRsp.msg?.run {
            // A message with a background image is shown as that image with the text row hidden;
            // otherwise the image is cleared and the text shown.
            if (!TextUtils.isEmpty(bgImg)) {
                binding.llMsg.visibility = View.GONE
                AppImageLoader.loadDefault(binding.ivFestival, bgImg)
            } else {
                binding.ivFestival.setImageResource(0)
                binding.llMsg.visibility = View.VISIBLE
                binding.aiMessages.tvMessage.text = text
            }
            binding.ivFestival.setOnClickListener { newAiEntryClick(this) }
            binding.llMsg.setOnClickListener { newAiEntryClick(this) }
        }
        // The recommend row is rebuilt on every call; the first image has no left margin and each
        // later one has one gap.
        if (!entryRsp.recommends.isNullOrEmpty()) {
            binding.llRecommend.visibility = View.VISIBLE
            binding.llRecommend.removeAllViews()
            entryRsp.recommends?.forEachIndexed { index, aiRecommendEntity ->
                val image = ImageView(z.context)
                val imageLP = LinearLayout.LayoutParams(
                    aiRecommendSize.first, aiRecommendSize.second
                )
                if (index != 0) {
                    imageLP.leftMargin = aiRecommendGapH
                } else {
                    imageLP.leftMargin = 0
                }
                image.layoutParams = imageLP
                AppImageLoader.loadWithPlaceholder(
                    image, aiRecommendEntity.imgUrl, R.drawable.drawable_home_item_default_icon
                )
                // Each click opens the link and tracks the item with its 1-based position.
                image.setOnClickListener {
                    val context = z.context
                    if (context != null) {
                        ConfigMessenger.push(context, aiRecommendEntity.linkUrl)
                        val btnProp = ResourceClickEvent.createBtnProp(
                            "AI助手入口_New_${aiRecommendEntity.text}", aiRecommendEntity.text, index + 1
                        )
                        btnProp.contentId = aiRecommendEntity.getTrackId()
                        btnProp.imageUrl = aiRecommendEntity.imgUrl
                        btnProp.linkUrl = aiRecommendEntity.linkUrl
                        ResourceClickEvent(btnProp).also { event ->
                            trackHelper.onTrackEvent(event)
                        }
                    }
                }
                binding.llRecommend.addView(image)
            }
        } else {
            binding.llRecommend.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        // Once a refresh has succeeded, empty and error states are no longer shown.
        if (mHasLoadPageSucceed) {
            return
        }
        pageHelper.showEmpty()
    }

    override fun showErrorView(throwable: Throwable?) {
        if (mHasLoadPageSucceed) {
            return
        }
        mOnLoadPageCallback?.onLoadPageFailed()
        pageHelper.showError(throwable)
    }

    /**
     * Replaces all floor adapters with the presenter's list and redraws.
     */
    override fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>) {
        pageHelper.showContent()
        mHasLoadPageSucceed = true
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_home_page_normal
    }

    override fun getRecyclerView(): RecyclerView = mRecyclerView

    override fun getTrackPageTitle(): String {
        return "给到_首页"
    }

    companion object {
        /**
         * Fallback header colour when a theme colour cannot be used.
         */
        private val defaultColor = Color.parseColor("#f8f8f8")
        private const val defaultRefreshHeaderColor = Color.WHITE

        /**
         * Reads the header theme stored under "home" in the shared theme cache.
         */
        @JvmStatic
        fun getHeaderTheme(): HomeThemeCache.HeaderTheme? {
            return HomeThemeCache.getTheme("home")
        }

        @JvmStatic
        fun newInstance(): DefaultHomeFragment {
            val args = Bundle()
            val fragment = DefaultHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Home page fragment that shows presenter-built sections in a pull-to-refresh RecyclerView, using
 * a VirtualLayoutManager with a DelegateAdapter. The presenter is asked to load data on init, on
 * pull-to-refresh and on retry. It answers through showRefreshedView, showEmptyView,
 * showErrorView, onRefreshCompleted and onLoadFinished, and mHasLoadPageSucceed keeps shown
 * content from being replaced by empty or error pages. Host listeners are looked up in onAttach or
 * passed in through setters, and the event bus and local message broadcast stay registered from
 * onCreate to onDestroy. Header drags stretch the top background image, and list scrolling toggles
 * the sticky status-bar view.
 */
package com.fenlarex.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader
import com.fenlarex.jalvitro.utils.BitmapUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.home.entities.AppItemInfo
import com.fenlarex.homepage.presenter.HomePagePresenter
import com.fenlarex.mine.entities.resp.TitleBarTheme
import com.fenlarex.performance.AppHomeRenderTimeUtils

import com.fenlarex.databinding.FragmentHomeContainerBinding
import com.fenlarex.home.callback.ILoadHomeData
import com.fenlarex.home.contract.HomeTheme
import com.alibaba.android.vlayout.DelegateAdapter
import org.greenrobot.eventbus.Subscribe
import unnamed.FlagState
import unnamed.FragmentViewBindingProperty
import unnamed.HomeAppsAdapter
import unnamed.HomeAppsUpdateEvent
import unnamed.HomePageContract
import unnamed.HomeRefreshEvent
import unnamed.LoginLabel
import unnamed.MessageChangedListener
import unnamed.OnSearchHeaderStickListener
import unnamed.PageBackgroundSetter
import unnamed.PageLoadListener
import unnamed.RecyclerViewHost
import unnamed.RecyclerViewScrollListenersProvider
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import unnamed.requireFragmentContentView

/**
 * 首页容器Fragment
 */
@LoginLabel("首页")
open class HomeContainerFragment : BaseFragment(), HomePageContract.View, ILoadHomeData, RecyclerViewHost {
    /**
     * Set in onAttach, which runs before initView, so its listeners are available when the
     * RecyclerView is set up.
     */
    private var mRecyclerViewOnScrollListenerProvider: RecyclerViewScrollListenersProvider? = null
    private var mIPageContainerStyleCallback: PageBackgroundSetter? = null
    private var mOnLoadPageCallback: PageLoadListener? = null
    private var mOnRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener? = null
    private var mOnSearchHeaderStickListener: OnSearchHeaderStickListener? = null
    private var mMessageChangedListener: MessageChangedListener? = null
    /**
     * Lazy, so the open getPresenter runs on first use rather than while this object is still
     * being constructed.
     */
    private val mPresenter: HomePageContract.Presenter by lazy {
        getPresenter()
    }
    private lateinit var mDelegateAdapter: DelegateAdapter
    private var mAllAppsAdapter: HomeAppsAdapter? = null
    /**
     * Becomes true on the first successful load and is never reset, so later empty or error
     * results leave the existing content on screen.
     */
    private var mHasLoadPageSucceed = false
    private val binding: FragmentHomeContainerBinding by FragmentViewBindingProperty { fragment: BaseFragment -> FragmentHomeContainerBinding.bind(requireFragmentContentView(fragment)) }
    /**
     * Set to the status bar height in handleUITemplate and applied to viewSticky.
     */
    private var mStickyHeight = 0 //冻结的位置
    /**
     * Cached on first read, which happens during a header drag. Each drag then computes from this
     * base height, not from the already stretched height.
     */
    open val bgTopImageHeight: Int by lazy {
        binding.ivTopBg.measuredHeight
    }
    /**
     * The same params instance is changed and reassigned on every drag.
     */
    open val bgTopImageLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        binding.ivTopBg.layoutParams as ViewGroup.MarginLayoutParams
    }

    /**
     * 消息数量变化时通知监听者
     */
    private val mReceiver = object : BroadcastReceiver() {
        // The intent is not inspected. Only the action registered in onCreate reaches here.
        override fun onReceive(context: Context?, intent: Intent?) {
            messageCountChanged()
        }

    }

    override fun getLayoutResourceId() = R.layout.fragment_home_container

    /**
     * 获取 Presenter 的实例，子类可重写以返回不同的实现
     *
     * @return HomePageContract.Presenter Presenter 接口的实现实例
     */
    open fun getPresenter(): HomePageContract.Presenter {
        // The fragment passes itself as the contract view, so the presenter's results come back
        // through the show/onRefresh callbacks below.
        return HomePagePresenter(this)
    }

    /**
     * 获取RecyclerView对象
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding.refreshView.recyclerView
    }

    /**
     * 处理拖拽过程
     * @param header
     * @param isDragging
     * @param percent
     * @param offset extra offset in px, same with percent
     * @param headerHeight header's height
     * @param maxDragHeight header's can drag height
     */
    open fun handleHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        // Example: base height 600, offset 150 and maxDragHeight 300 give a height of 750 and
        // scaleX 1.5. At offset 0 the image returns to 600 and scale 1.
        val layoutParams = bgTopImageLayoutParams
        layoutParams.height = (bgTopImageHeight + offset)
        // Reassigning layoutParams makes the view lay out again with the new height.
        binding.ivTopBg.layoutParams = layoutParams
        binding.ivTopBg.scaleX = 1f + offset.toFloat()/maxDragHeight
    }

    /**
     * 根据UI模板对界面相关控件进行重新布局
     */
    open fun handleUITemplate() {
        //设置刷新头部颜色
        val refreshHeader: RefreshHeader? = binding.refreshView.refreshLayout.refreshHeader
        // Only the classic header type exposes a color setter. Other headers keep their own
        // colors.
        if (refreshHeader is GatClassicHeader) {
            refreshHeader.setHeaderViewColor(Color.WHITE)
        }
        //根据状态栏的高度调整recycleView，让跟fixView衔接
        StatusBarUtils.setPaddingSmart(mActivity, binding.refreshView.recyclerView)
        // The sticky view takes exactly the status bar height, so it covers the area the padding
        // leaves above the list.
        mStickyHeight = StatusBarUtils.getStatusBarHeight(mActivity)
        //调整指定view的高度为状态栏高度
        binding.viewSticky.layoutParams.height = mStickyHeight


    }

    override fun getTrackPageTitle(): String {
        return "首页"
    }

    override fun initView() {
        super.initView()
        //设置布局管理器
        val layoutManager: VirtualLayoutManager = VirtualLayoutManager(mActivity)
        // Each layout background view vlayout asks for is a plain ImageView with a fresh id.
        layoutManager.setLayoutViewFactory {
            val view = ImageView(it)
            view.id = View.generateViewId()
            view
        }
        val recyclerView = binding.refreshView.recyclerView
        recyclerView.layoutManager = layoutManager
        mDelegateAdapter = DelegateAdapter(layoutManager)
        recyclerView.adapter = mDelegateAdapter
        //设置数据适配器
        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
        // Starts with an empty adapter list so the list has a valid adapter before data arrives.
        // showRefreshedView later replaces it.
        mDelegateAdapter.setAdapters(adapters)
        //添加外部提供的滚动监听
        if (null != mRecyclerViewOnScrollListenerProvider) {
            // Listeners come from whichever parent fragment or activity implements the provider.
            // Nothing is added when there is none or it returns null.
            val callbacks =
                mRecyclerViewOnScrollListenerProvider!!.providerRecyclerViewOnScrollListeners()
            if (null != callbacks) {
                for (callback in callbacks) {
                    recyclerView.addOnScrollListener(callback)
                }
            }
        }
        //设置下拉刷新监听
        binding.refreshView.setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                // A pull-to-refresh reloads everything. onRefreshCompleted then closes the header.
                mPresenter.loadHomeData()
            }
        })
        //设置错误页面、空页面重试监听
        binding.refreshView.setRetryListener { v: View? ->
            loadingHelper.showLoading()
            mPresenter.loadHomeData()
        }
        //设置空数据显示文案
        binding.refreshView.loadingLayout?.setEmptyText(resources.getString(R.string.string_privilege_empty_data))
        //根据UI模板对要素进行布局调整
        handleUITemplate()
        // Applies the current theme color once at setup. FlagState events re-apply it later.
        setHeaderUITheme()

        //设置recycleView的监听事件
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //利用第一个可见item的position判断Searchbar的位置
                val ll = recyclerView.layoutManager as LinearLayoutManager?
                val fcvip = ll!!.findFirstVisibleItemPosition()

                //设置透明度
                if (fcvip >= 2) {
                    binding.viewSticky.alpha = 1f
                    if (mOnSearchHeaderStickListener != null) {
                        mOnSearchHeaderStickListener!!.onLeaveTop()
                    }
                } else {
                    binding.viewSticky.alpha = 0f
                    if (mOnSearchHeaderStickListener != null) {
                        mOnSearchHeaderStickListener!!.onReachTop()
                    }
                }
            }
        })

        binding.refreshView.setOnRefreshSimpleListener(object : PtrRecyclerView.OnRefreshSimpleListener {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // Order per drag: base handling, then the background stretch here, then the
                // listener passed in by the host.
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                handleHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                if (null != mOnRefreshSimpleListener) {
                    mOnRefreshSimpleListener!!.onHeaderMoving(
                        header,
                        isDragging,
                        percent,
                        offset,
                        headerHeight,
                        maxDragHeight
                    )
                }
            }

            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // Footer movement does not change the background and is only forwarded.
                super.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )

                if (null != mOnRefreshSimpleListener) {
                    mOnRefreshSimpleListener!!.onFooterMoving(
                        footer,
                        isDragging,
                        percent,
                        offset,
                        headerHeight,
                        maxDragHeight
                    )
                }
            }
        })

    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each lookup may yield null when no parent fragment or activity has that type. The uses
        // below check for null.
        mRecyclerViewOnScrollListenerProvider =
            ClassUtils.parentFragmentOrActivityIsType(context, this, RecyclerViewScrollListenersProvider::class.java)
        mIPageContainerStyleCallback =
            ClassUtils.parentFragmentOrActivityIsType(context, this, PageBackgroundSetter::class.java)
        mOnLoadPageCallback =
            ClassUtils.parentFragmentOrActivityIsType(context, this, PageLoadListener::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and released in onDestroy, so events and broadcasts arrive for
        // the whole fragment lifetime, even while the view is gone.
        BusManager.register(this)
        val intentFilter = IntentFilter()
        // The action string must match the sender's exactly, or message count changes never reach
        // mReceiver.
        intentFilter.addAction("Action.message.count.changed")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, intentFilter)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Without this the local broadcast manager would keep the receiver, and through it this
        // fragment, after destruction.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver)
        BusManager.unregister(this)
    }

    @Subscribe
    open fun onHeaderUIThemeChangedEvent(event: FlagState) {
        setHeaderUITheme()
    }

    /**
     * 设置头部背景颜色
     */
    private fun setHeaderUITheme() {
        val theme: TitleBarTheme? = HomeTheme.current()
        // With no current theme the background is left as it is.
        if (theme != null) {
            setTopImageColor(theme.fontBackgroundColor)
        }
    }

    /**
     * 设置头部recycleview背景的颜色
     */
    private fun setTopImageColor(bkColor: String?) {
        // Null or empty input leaves the image unchanged.
        if (bkColor == null || bkColor.isEmpty()) {
            return
        }
        try {
            // parseColor throws on strings it cannot parse (for example "red1"). The catch below
            // swallows that, so the previous image stays.
            val c = Color.parseColor(bkColor)
            if (binding.ivTopBg == null) {
                return
            }
            // A solid bitmap as wide as the screen and as tall as the default header dimension,
            // which the image view then displays.
            val bitmap = BitmapUtils.colorToBitmap(
                c,
                ScreenUtils.getInstance().getScreenWidth(mActivity),
                mActivity.resources
                                    .getDimensionPixelSize(R.dimen.bg_home_page_default_height)
            )
            binding.ivTopBg.setImageBitmap(bitmap)
        } catch (e: Exception) {
        }
    }

    fun setRefreshBgColor(refreshColor: String?) {
        // Skipped when not added, because the binding and the activity are needed to draw the
        // bitmap.
        if (!isAdded) return
        setTopImageColor(refreshColor)
    }

    /**
     * 通知消息来了
     */
    private fun messageCountChanged() {
        if (mMessageChangedListener != null) {
            mMessageChangedListener!!.refresh()
        }
    }

    override fun loadData() {
        mPresenter.loadHomeData()
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Passes the list, or null by default, straight to the adapter. Nothing happens until
     * setAppsAdapter has supplied one.
     */
    fun refreshAppsData(data: List<AppItemInfo>? = null) {
        if (null != mAllAppsAdapter) {
            mAllAppsAdapter!!.updateItems(data)
        }
    }

    @Subscribe
    fun onHomeAppsUpdateEvent(data: HomeAppsUpdateEvent) {
        val list = data.apps
        // A null app list is ignored here, unlike refreshAppsData, which forwards null.
        if (list != null) {
            if (null != mAllAppsAdapter) {
                mAllAppsAdapter!!.updateItems(list)
            }
        }
    }

    @Subscribe
    fun onHomeAppsRestRedMaskEvent(event: HomeRefreshEvent) {
        // A red-mask reset only redraws the apps adapter. Any other refresh event redraws the
        // whole list.
        if (event.isRestRedMask) {
            if (mAllAppsAdapter != null) {
                mAllAppsAdapter!!.notifyDataSetChanged()
            }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * 刷新数据
     */
    fun notifyDataSetChanged() {
        // mDelegateAdapter is lateinit, so calling this before initView throws.
        mDelegateAdapter.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the view-created time for home page render timing.
        AppHomeRenderTimeUtils.getHomeRenderTime().onViewCreated = System.currentTimeMillis()
    }

    override fun onRefreshCompleted() {
        // Ends both the loading overlay and the pull header. false reports that no more data
        // follows.
        loadingHelper.hideLoading()
        binding.refreshView.finishRefreshWithHasMore(false)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told to start on every resume, not only the first.
        mPresenter.onStart()
    }

    override fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>) {
        // Set first so any empty or error callback that arrives later is ignored.
        mHasLoadPageSucceed = true
        binding.ivTopBg.visibility = View.VISIBLE
        binding.refreshView.showContent()
        // The presenter's adapters replace the whole list, and the notify redraws it.
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun showEmptyView() {
        // After a successful load an empty result keeps the current content.
        if (mHasLoadPageSucceed) {
            return
        }
        if (binding.ivTopBg != null) {
            binding.ivTopBg.visibility = View.GONE
        }
        binding.refreshView.showEmpty() //显示空布局
    }

    override fun showErrorView(error: Throwable?) {
        if (mHasLoadPageSucceed) {
            return
        }
        // The host is told about the failure only when the error page will actually replace the
        // screen.
        if (mOnLoadPageCallback != null) {
            mOnLoadPageCallback!!.onLoadPageFailed()
        }
        if (binding.ivTopBg != null) {
            binding.ivTopBg.visibility = View.GONE
        }
        binding.refreshView.showError()
    }

    /**
     * 首页加载完成
     */
    override fun onLoadFinished() {
        if (mOnLoadPageCallback != null) {
            // Forwarded to the host found in onAttach, if any.
            mOnLoadPageCallback!!.onLoadPageFinished()
        }
    }

    override fun setOnSearchHeaderStickListener(listener: OnSearchHeaderStickListener?) {
        // Receives the onReachTop and onLeaveTop calls from the scroll listener in initView.
        mOnSearchHeaderStickListener = listener
    }

    override fun setOnRefreshSimpleListener(listener: PtrRecyclerView.OnRefreshSimpleListener) {
        // Receives header and footer moves after this fragment's own handling.
        this.mOnRefreshSimpleListener = listener
    }

    override fun setMessageChangeListener(listener: MessageChangedListener?) {
        // Called with refresh on every message count broadcast.
        mMessageChangedListener = listener
    }

    override fun setAppsAdapter(adapter: HomeAppsAdapter?) {
        // The adapter that app-list updates and red-mask resets act on. While null they do
        // nothing.
        mAllAppsAdapter = adapter
    }

    override fun hasTopicsFloors() {
        val activity: FragmentActivity? = this.mActivity
        // Only MainActivity can show the pending guide. Other hosts ignore this call.
        if (activity is MainActivity) {
            activity.showPendingGuide()
        }
    }
}

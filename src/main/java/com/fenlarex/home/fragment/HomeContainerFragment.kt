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
import com.fenlarex.homepage.adapter.a
import com.fenlarex.homepage.presenter.HomePagePresenter
import com.fenlarex.mine.entities.resp.TitleBarTheme
import com.fenlarex.performance.AppHomeRenderTimeUtils

import unnamed.bu2
import unnamed.c52
import unnamed.cu2
import unnamed.f63
import unnamed.ga5
import unnamed.i17
import unnamed.j43
import unnamed.k74
import unnamed.l53
import unnamed.n95
import unnamed.ni5
import unnamed.q77
import unnamed.r53
import unnamed.r86
import unnamed.s86
import unnamed.v62
import unnamed.x43
import unnamed.xr2
import unnamed.xx7
import unnamed.yw2

/**
 * 首页容器Fragment
 */
@ni5("首页")
open class HomeContainerFragment : BaseFragment(), yw2.c, l53, j43 {
    private var mRecyclerViewOnScrollListenerProvider: f63? = null
    private var mIPageContainerStyleCallback: r53? = null
    private var mOnLoadPageCallback: n95? = null
    private var mOnRefreshSimpleListener: PtrRecyclerView.e? = null
    private var mOnSearchHeaderStickListener: ga5? = null
    private var mMessageChangedListener: x43? = null
    /**
     * Lazy so an overriding getPresenter() runs at first use, after subclass fields are
     * initialized, not during construction.
     */
    private val mPresenter: yw2.b by lazy {
        getPresenter()
    }
    private lateinit var mDelegateAdapter: i17
    private var mAllAppsAdapter: a? = null
    /**
     * Once true, later empty or error results are ignored so content already shown stays on
     * screen.
     */
    private var mHasLoadPageSucceed = false
    private val binding: c52 by v62 { fragment: BaseFragment -> c52.a(xx7.b(fragment)) }
    private var mStickyHeight = 0 //冻结的位置
    /**
     * Captured once on first access and kept as the fixed base for every drag, because
     * handleHeaderMoving changes this same view's height.
     */
    open val bgTopImageHeight: Int by lazy {
        binding.b.measuredHeight
    }
    /**
     * Same params object the view holds; it is mutated and then reassigned so the view re-lays
     * out.
     */
    open val bgTopImageLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        binding.b.layoutParams as ViewGroup.MarginLayoutParams
    }

    /**
     * 消息数量变化时通知监听者
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            messageCountChanged()
        }

    }

    override fun getLayoutResourceId() = R.layout.fragment_home_container

    /**
     * 获取 Presenter 的实例，子类可重写以返回不同的实现
     *
     * @return yw2.b Presenter 接口的实现实例
     */
    open fun getPresenter(): yw2.b {
        return HomePagePresenter(this)
    }

    /**
     * 获取RecyclerView对象
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding.e.recyclerView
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
        header: s86?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        val layoutParams = bgTopImageLayoutParams
        // Example: base 600, offset 120, maxDragHeight 400 gives height 720 and scaleX 1.3; offset
        // 0 restores the base size.
        layoutParams.height = (bgTopImageHeight + offset)
        binding.b.layoutParams = layoutParams
        binding.b.scaleX = 1f + offset.toFloat()/maxDragHeight
    }

    /**
     * 根据UI模板对界面相关控件进行重新布局
     */
    open fun handleUITemplate() {
        //设置刷新头部颜色
        val refreshHeader: s86? = binding.e.refreshLayout.refreshHeader
        if (refreshHeader is GatClassicHeader) {
            refreshHeader.setHeaderViewColor(Color.WHITE)
        }
        //根据状态栏的高度调整recycleView，让跟fixView衔接
        StatusBarUtils.setPaddingSmart(mActivity, binding.e.recyclerView)
        // The sticky view is sized to the status bar height so it fills the area the recycler view
        // is padded below.
        mStickyHeight = StatusBarUtils.getStatusBarHeight(mActivity)
        //调整指定view的高度为状态栏高度
        binding.c.layoutParams.height = mStickyHeight


    }

    override fun getTrackPageTitle(): String {
        return "首页"
    }

    override fun initView() {
        super.initView()
        //设置布局管理器
        val layoutManager: VirtualLayoutManager = VirtualLayoutManager(mActivity)
        // Every view the layout manager requests gets a freshly generated id, so two of them never
        // share one.
        layoutManager.setLayoutViewFactory {
            val view = ImageView(it)
            view.id = View.generateViewId()
            view
        }
        val recyclerView = binding.e.recyclerView
        recyclerView.layoutManager = layoutManager
        mDelegateAdapter = i17(layoutManager)
        recyclerView.adapter = mDelegateAdapter
        //设置数据适配器
        val adapters = ArrayList<i17.a<*>>()
        // Starts with no sections; showRefreshedView swaps in the presenter's adapters.
        mDelegateAdapter.m(adapters)
        //添加外部提供的滚动监听
        if (null != mRecyclerViewOnScrollListenerProvider) {
            val callbacks =
                mRecyclerViewOnScrollListenerProvider!!.providerRecyclerViewOnScrollListeners()
            if (null != callbacks) {
                for (callback in callbacks) {
                    recyclerView.addOnScrollListener(callback)
                }
            }
        }
        //设置下拉刷新监听
        binding.e.setOnRefreshListener(object : PtrRecyclerView.d {
            override fun onRefreshStart() {
                mPresenter.v()
            }
        })
        //设置错误页面、空页面重试监听
        binding.e.setRetryListener { v: View? ->
            loadingHelper.showLoading()
            mPresenter.v()
        }
        //设置空数据显示文案
        binding.e.loadingLayout?.h(resources.getString(R.string.string_privilege_empty_data))
        //根据UI模板对要素进行布局调整
        handleUITemplate()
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
                    binding.c.alpha = 1f
                    if (mOnSearchHeaderStickListener != null) {
                        mOnSearchHeaderStickListener!!.c()
                    }
                } else {
                    binding.c.alpha = 0f
                    if (mOnSearchHeaderStickListener != null) {
                        mOnSearchHeaderStickListener!!.d()
                    }
                }
            }
        })

        binding.e.setOnRefreshSimpleListener(object : PtrRecyclerView.e {
            override fun onHeaderMoving(
                header: s86?,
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
                // Order: default handling, then the background stretch, then any listener from
                // setOnRefreshSimpleListener.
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

            // Footer movement is only forwarded; the background is not resized for it.
            override fun onFooterMoving(
                footer: r86?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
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



    /**
     * Each collaborator stays null when neither the parent fragment nor the activity implements
     * it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mRecyclerViewOnScrollListenerProvider =
            ClassUtils.parentFragmentOrActivityIsType(context, this, f63::class.java)
        mIPageContainerStyleCallback =
            ClassUtils.parentFragmentOrActivityIsType(context, this, r53::class.java)
        mOnLoadPageCallback =
            ClassUtils.parentFragmentOrActivityIsType(context, this, n95::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and released in onDestroy, so both registrations span the same
        // lifetime.
        BusManager.register(this)
        val intentFilter = IntentFilter()
        // Must match the action string used by whoever broadcasts message count changes.
        intentFilter.addAction("Action.message.count.changed")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, intentFilter)
    }


    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver)
        BusManager.unregister(this)
    }

    @q77
    open fun onHeaderUIThemeChangedEvent(event: xr2) {
        setHeaderUITheme()
    }

    /**
     * 设置头部背景颜色
     */
    private fun setHeaderUITheme() {
        // A null theme leaves the current background untouched.
        val theme: TitleBarTheme? = k74.c()
        if (theme != null) {
            setTopImageColor(theme.fontBackgroundColor)
        }
    }

    /**
     * 设置头部recycleview背景的颜色
     */
    private fun setTopImageColor(bkColor: String?) {
        // Null or empty colors are ignored; an unparsable string throws inside the try and also
        // leaves the image unchanged.
        if (bkColor == null || bkColor.isEmpty()) {
            return
        }
        try {
            val c = Color.parseColor(bkColor)
            if (binding.b == null) {
                return
            }
            // Solid-color bitmap sized to full screen width by the default home header height.
            val bitmap = BitmapUtils.colorToBitmap(
                c,
                ScreenUtils.getInstance().getScreenWidth(mActivity),
                mActivity.resources
                                    .getDimensionPixelSize(R.dimen.bg_home_page_default_height)
            )
            binding.b.setImageBitmap(bitmap)
        } catch (e: Exception) {
        }
    }

    fun setRefreshBgColor(refreshColor: String?) {
        // Skipped while not attached, since Fragment.resources throws without a host.
        if (!isAdded) return
        setTopImageColor(refreshColor)
    }

    /**
     * 通知消息来了
     */
    private fun messageCountChanged() {
        if (mMessageChangedListener != null) {
            mMessageChangedListener!!.b()
        }
    }

    override fun loadData() {
        mPresenter.v()
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    fun refreshAppsData(data: List<AppItemInfo>? = null) {
        if (null != mAllAppsAdapter) {
            // No effect until setAppsAdapter has supplied an adapter.
            mAllAppsAdapter!!.n(data)
        }
    }

    @q77
    fun onHomeAppsUpdateEvent(data: cu2) {
        val list = data.a
        // Unlike refreshAppsData, a null list here is ignored rather than passed on.
        if (list != null) {
            if (null != mAllAppsAdapter) {
                mAllAppsAdapter!!.n(list)
            }
        }
    }

    @q77
    fun onHomeAppsRestRedMaskEvent(event: bu2) {
        // True refreshes only the apps adapter; false redraws every section.
        if (event.a()) {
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
        mDelegateAdapter.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Timestamp used to measure home page render time.
        AppHomeRenderTimeUtils.getHomeRenderTime().onViewCreated = System.currentTimeMillis()
    }

    override fun onRefreshCompleted() {
        loadingHelper.hideLoading()
        binding.e.g(false)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.o()
    }

    override fun showRefreshedView(adapters: List<i17.a<*>>) {
        // Set first so a later empty or error result cannot replace this content.
        mHasLoadPageSucceed = true
        binding.b.visibility = View.VISIBLE
        binding.e.h()
        mDelegateAdapter.m(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun showEmptyView() {
        // Empty and error views are shown only before the first successful load.
        if (mHasLoadPageSucceed) {
            return
        }
        if (binding.b != null) {
            binding.b.visibility = View.GONE
        }
        binding.e.i() //显示空布局
    }

    override fun showErrorView(error: Throwable?) {
        if (mHasLoadPageSucceed) {
            return
        }
        // The host hears about the failure before the error layout is shown.
        if (mOnLoadPageCallback != null) {
            mOnLoadPageCallback!!.onLoadPageFailed()
        }
        if (binding.b != null) {
            binding.b.visibility = View.GONE
        }
        binding.e.j()
    }

    /**
     * 首页加载完成
     */
    override fun onLoadFinished() {
        if (mOnLoadPageCallback != null) {
            mOnLoadPageCallback!!.onLoadPageFinished()
        }
    }

    override fun setOnSearchHeaderStickListener(listener: ga5?) {
        mOnSearchHeaderStickListener = listener
    }

    override fun setOnRefreshSimpleListener(listener: PtrRecyclerView.e) {
        this.mOnRefreshSimpleListener = listener
    }

    override fun setMessageChangeListener(listener: x43?) {
        mMessageChangedListener = listener
    }

    override fun setAppsAdapter(adapter: a?) {
        mAllAppsAdapter = adapter
    }

    override fun hasTopicsFloors() {
        val activity: FragmentActivity? = this.mActivity
        // Only a MainActivity host is notified; any other host makes this a no-op.
        if (activity is MainActivity) {
            activity.T3()
        }
    }
}

/*
 * Activity that shows the user's care-points balance screen: a header with the point count, expiry
 * text, exchange link and due reminders, a banner, and a ViewPager of asset-zone fragments with
 * tabs. Every onResume asks GivePointPresenter for data through requestData, and the results
 * arrive through the overridden GiveHomeView callbacks, which fill the header, banner and pager.
 * Two flags shape each request: mIsFirstRequest is true only for the first call, and isLoadPoint
 * turns true after the first onPause. Pull-to-refresh sends a request with isLoadPoint false and
 * is closed by onRefreshComplete. initView has to run before any callback that touches
 * headerBinding or mDefaultConfig, because both are lateinit and assigned there.
 */
package com.fenlarex.mine.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.KtViewUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.home.adapter.MultiAssetAreaFragmentAdapter
import com.fenlarex.home.entities.ExchangeAllViewHeightEntity
import com.fenlarex.home.entities.rsp.BaseExchangeAreaRsp
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.fenlarex.mine.presenter.GivePointPresenter
import com.fenlarex.mine.view.TextPopupView

import unnamed.ActivityGivePointBinding
import unnamed.ExchangeCardAdapter
import unnamed.ExchangeViewFactory
import unnamed.GiveHomeContract
import unnamed.GivePointHeaderBinding
import unnamed.BannerSizeHelper
import unnamed.Injected
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.TabLayoutAdapter
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("资产兑换区")
@PageAnnotation
class GatPointActivity : BaseActivity(), GiveHomeContract.GiveHomeView, ViewPager.OnPageChangeListener {
    /**
     * Popup hint anchored to the fee-description icon; it is created only once per user, in
     * showFeeDes.
     */
    private var mPopView: TextPopupView? = null
    private lateinit var mDefaultConfig: ImageLoadConfig

    /**
     * Built during field initialisation from context; the DelegateAdapter below gets its adapters
     * from mAdapters only when notifyShowAll runs.
     */
    private val mVirtualLayoutManager = VirtualLayoutManager(context)
    private val mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager)
    private lateinit var tabAdapter: TabLayoutAdapter
    /**
     * Nullable, so changeFootViewHeight skips both the spacing update and the item refresh while
     * it is null.
     */
    private var mExchangeCardsAdapter: ExchangeCardAdapter? = null

    /***当前积分 */
    private var tvIntegral: TextView? = null
    /**
     * Item count of the last category; while it is zero, changeFootViewHeight does nothing.
     */
    private var lastCategoryItemCount = 0

    private lateinit var headerBinding: GivePointHeaderBinding

    @Injected
    lateinit var mPresenter: GivePointPresenter
    /**
     * False until the first onPause, then true for every later onResume request and for the retry
     * listener.
     */
    private var isLoadPoint = false

    /**
     * 第一次请求接口时为true
     */
    private var mIsFirstRequest = true
    /**
     * Cleared together with titleTypeList and mAdapters in resetFloor.
     */
    private val cardList = ArrayList<BaseExchangeAreaRsp.Value>()
    private var titleTypeList = ArrayList<Int>()
    /**
     * Lazy, so ExchangeViewFactory measures the heights once, on first use.
     */
    private val allViewHeight: ExchangeAllViewHeightEntity by lazy {
        ExchangeViewFactory.createViewHeights(this)
    }

    /**
     * Adds footer spacing so a short last category still fills the visible area. Example: with 5
     * items and APPS_ROW_NUM 2 there are 2 full rows plus 1 partial, so 3 rows, and the content
     * height is 3*(space+cardsHeight)+titleHeight. The visible height is the window minus status
     * bar, action bar and tab layout. Only when the content is shorter does the gap, less one
     * space, become the spacing. Otherwise nothing changes.
     */
    private fun changeFootViewHeight() {
        if (lastCategoryItemCount > 0) {
            val row =
                lastCategoryItemCount / APPS_ROW_NUM + if (lastCategoryItemCount % APPS_ROW_NUM > 0) 1 else 0
            val space = resources.getDimensionPixelSize(R.dimen.dp_10)
            val allCardHeight =
                row * (space + allViewHeight.cardsHeight) //card不设置上下间隔，所以加上间隔的总值就算一行所占的高度（除空出来的高度）
            val allAppHeight = allCardHeight + allViewHeight.titleHeight
            val visibleHeight =
                allViewHeight.windowHeight - allViewHeight.statusBarHeight - allViewHeight.actionBarHeight - allViewHeight.tabLayoutHeight
            if (allAppHeight < visibleHeight) {
                val spaceHeight = visibleHeight - allAppHeight
                mExchangeCardsAdapter?.setSpacing(spaceHeight - space)
                // The last position is refreshed so the new spacing gets laid out.
                mExchangeCardsAdapter?.notifyItemChanged((mExchangeCardsAdapter?.itemCount ?: 1) - 1)
            }
        }
    }

    private var mAdapters = ArrayList<DelegateAdapter.Adapter<*>>()
    private var llPointExchange: LinearLayout? = null
    /**
     * Binds lazily to the activity's content view, so it is usable only after the layout from
     * getLayoutResourceId has been set.
     */
    private val binding: ActivityGivePointBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityGivePointBinding.bind(
            requireActivityContentView(activity)
        )
    }

    /**
     * Makes the window immersive, then applies the same StatusBarUtils padding to both the title
     * bar and the header background.
     */
    override fun immersive() {
        StatusBarUtils.immersive(this)
        StatusBarUtils.setPaddingSmart(this, binding.psvContent.getBar())
        StatusBarUtils.setPaddingSmart(this, binding.psvContent.headerBg)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_give_point
    }

    /**
     * Linking the tab layout to the ViewPager lets the tabs follow whatever adapter
     * showCardsAndApps sets later. The retry listener repeats the request as a first request with
     * the current isLoadPoint. mDefaultConfig must be built before loadBgImage uses it.
     */
    override fun initView() {
        super.initView()
        binding.psvContent.tltTab.visibility = View.VISIBLE
        binding.psvContent.tltTab.setupWithViewPager(binding.psvContent.vprContent)
        pageHelper.setOnRetryListener { v: View? ->
            mPresenter.obtainGiveIntegral(true, isLoadPoint)
        }
        hideActionBar()
        initPsvHeaderContent()
        mDefaultConfig = ImageLoadConfig.Builder().setCrossFade(true)
            .setDiskCache(ImageLoadConfig.DiskCache.ALL)
            .setPlaceholder(R.mipmap.assets_bg)
            .setError(R.mipmap.assets_bg).setPriority(ImageLoadConfig.LoadPriority.HIGH)
            .build()
    }

    /**
     * The header is inflated with attachToRoot false because psvContent places it itself through
     * setHeaderView. Pull-to-refresh always requests with isLoadPoint false.
     */
    private fun initPsvHeaderContent() {
        binding.psvContent.setBackListener { v: View? ->
            onBackPressed()
        }
        binding.psvContent.setRightListener { v: View? ->
            mPresenter.onDetailsClick()
            trackBtnClick("消费明细")
        }
        binding.psvContent.setTitle(R.string.string_give_integral)
        headerBinding = GivePointHeaderBinding.inflate(LayoutInflater.from(this), binding.root, false)

        tvIntegral = headerBinding.integralText
        llPointExchange = headerBinding.pointExchangeLayout
        binding.psvContent.setHeaderView(headerBinding.root)
        val gatClassicHeader = binding.psvContent.gatClassicHeader
        gatClassicHeader.setHeaderViewColor(Color.WHITE)
        gatClassicHeader.textView.setTextColor(Color.WHITE)
        binding.psvContent.smartRefreshLayout.setOnRefreshListener {
            requestData(false)
        }
    }


    override fun initData() {
        super.initData()
    }

    /**
     * An empty zone list shows the empty notice and passes the same flag to the AppBar scroll
     * settings.
     */
    override fun initSomeView(zoneListIsEmpty: Boolean) {
        binding.psvContent.setABLScrollProperties(zoneListIsEmpty)
        if (zoneListIsEmpty) {
            binding.psvContent.emptyNotice.visibility = View.VISIBLE
        } else {
            binding.psvContent.emptyNotice.visibility = View.GONE
        }
    }

    /**
     * Exposure tracking resumes and data is requested again on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        binding.psvContent?.showExposure()
        requestData(isLoadPoint)
    }

    /**
     * The parameter shadows the field of the same name. Only the very first call passes true as
     * the first argument.
     */
    private fun requestData(isLoadPoint: Boolean) {
        mPresenter.obtainGiveIntegral(mIsFirstRequest, isLoadPoint)
        mIsFirstRequest = false
    }

    /**
     * Every button click is reported under the same page name, with the given button label.
     */
    private fun trackBtnClick(btnClickName: String) {
        val properties = BtnClickEvent.Properties(btnClickName)
        val event = BtnClickEvent(properties).also {
            it.wrapEvent(mapOf("name" to "关爱积分"))
        }
        trackHelper.onBtnClickEvent(event)
    }

    override fun enterPointDetail(detailsUrl: String) {
        ConfigMessenger.push(context, detailsUrl, mapOf("name" to "关爱积分"))
    }

    val properties: Pair<String, String>
        get() = Pair("", "关爱积分")

    /**
     * From now on, resumed requests pass true, and exposure tracking stops while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        binding.psvContent?.hideExposure()
        isLoadPoint = true
    }

    override fun loadBgImage(bgImageUrl: String?) {
        AppImageLoader.instance.loadWithConfigAndListener(
            binding.psvContent.headerBg,
            bgImageUrl,
            mDefaultConfig,
            null
        )
    }

    /**
     * The !! throws if the base class returns null. In "\$title" the escaped dollar makes the key
     * the literal text $title rather than a template.
     */
    override fun registerPageProperties(): MutableMap<String, Any> {
        val map = super.registerPageProperties()
        map!!["name"] = "关爱积分"
        map["\$title"] = "资产兑换区"
        return map
    }

    /**
     * Expects at least one banner: the height of the whole carousel comes from the first banner's
     * size, with 12dp margins on each side. Clicks report a 1-based position, so index 0 is
     * tracked as 1.
     */
    override fun showBanner(banners: ArrayList<GiveIntegralEntity.Banner>) {
        val banner =
            banners[0] //这个banner是为了计算整个banner的高度
        val margin = resources.getDimensionPixelSize(R.dimen.dp_12)
        val imgHeight = BannerSizeHelper.calculateHeight(
            context,
            margin,
            margin,
            banner.width,
            banner.height,
            0
        )
        binding.psvContent.setBannerView(
            trackHelper,
            banners,
            imgHeight
        ) { banners: ArrayList<GiveIntegralEntity.Banner>, position: Int ->
            val value = banners[position]
            val prop = ResourceClickEvent.createBannerProp(
                "顶部轮播",
                "",
                value.getTrackName(),
                position + 1,
                value.image,
                value.linkUrl
            )
            prop.name = "关爱积分"
            val event = ResourceClickEvent(
                prop
            )
            trackHelper.onTrackEvent(event)
        }
    }

    /**
     * maxLines starts at 4 so that lineCount can exceed 3 at pre-draw time. Text of 5 lines then
     * reports 4, is clipped to 3 and shows the "more" view, while 3 lines hide it. The listener
     * removes itself and returns false, which cancels that frame so the view redraws with the new
     * limit.
     */
    override fun showDueReminderView(dueReminders: String) {
        headerBinding.dueReminderLayout.visibility = View.VISIBLE
        headerBinding.dueReminderText.maxLines = 4
        headerBinding.dueReminderText.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (headerBinding.dueReminderText.lineCount > 3) {
                    headerBinding.dueReminderText.maxLines = 3
                    headerBinding.dueReminderMore.visibility = View.VISIBLE
                } else {
                    headerBinding.dueReminderMore.visibility = View.GONE
                }
                headerBinding.dueReminderText.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
        headerBinding.dueReminderText.text = dueReminders
        headerBinding.dueReminderMore.setOnClickListener {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_due_reminders_content, null)
            val tvReminder = view.requireViewById<TextView>(R.id.tvReminder)
            tvReminder.text = dueReminders
            // After the first layout, content taller than 300dp gets its ScrollView fixed at 300dp
            // so the dialog stays bounded. The listener then removes itself.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val maxHeight =
                        context.resources.getDimensionPixelSize(R.dimen.dp_300)
                    if ((v?.height ?: 0) > maxHeight) {
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            maxHeight
                        )
                        view.requireViewById<ScrollView>(R.id.scrollView).layoutParams = lp
                    }
                    view.removeOnLayoutChangeListener(this)
                }
            })
            AlertDialogUtils.newBuilder(context)
                .setTitle(getString(R.string.string_due_reminder))
                .setContentView(view)
                .setOKBtn(getString(R.string.dialog_i_know)).setOKBtnTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff6600
                    )
                )
                .show()
            trackBtnClick("查看全部")
        }
    }

    override fun hideDueReminderView() {
        headerBinding.dueReminderLayout.visibility = View.GONE
    }

    /**
     * The limit keeps every other page alive, so 3 zones give a limit of 2. With one zone the
     * value is 0, which ViewPager raises to its minimum of 1. Tabs show only when there are at
     * least 2 zones.
     */
    override fun showCardsAndApps(cardsAndAppsList: List<MultiAssetAreaRsp.TypeDisplayZone>) {
        binding.psvContent.vprContent.offscreenPageLimit = cardsAndAppsList.size - 1
        binding.psvContent.vprContent.adapter =
            MultiAssetAreaFragmentAdapter(supportFragmentManager, cardsAndAppsList)
        binding.psvContent.setTabLayoutVisibility(
            if (cardsAndAppsList.size < 2) View.GONE else View.VISIBLE)
    }

    /**
     * The popup appears only while the per-user MINE_GAT_CREDIT flag is false. The flag is saved
     * right after showing, so later calls just show the icon. The background is dimmed to 0.9
     * alpha while the popup is up.
     */
    override fun showFeeDes(feeSummaryUrl: String) {
        binding.psvContent.ivFeeDes.visibility = View.VISIBLE
        binding.psvContent.setIvFeeDesListener { v: View? ->
            ConfigMessenger.push(this, feeSummaryUrl)
            trackBtnClick("使用说明")
        }
        if (!SpUtilsForUser.getBoolean(context, MINE_GAT_CREDIT, false)) {
            mPopView = TextPopupView(context)
            mPopView?.showWithOffset(binding.psvContent.ivFeeDes)
            KtViewUtils.setBackgroundAlpha(this, 0.9f)
            SpUtilsForUser.putBoolean(context, MINE_GAT_CREDIT, true)
        }
    }

    /**
     * The title is replaced only when non-empty, and an empty expireInfo falls back to a string
     * resource. Without an exchange URL, the click listener is cleared as well as the layout being
     * hidden.
     */
    override fun showPoint(
        title: String?,
        point: String,
        isLoadPoint: Boolean,
        assetExchangeUrl: String,
        expireInfo: String?
    ) {
        if (title != null && title.isNotEmpty()) {
            binding.psvContent.setTitle(title)
        }
        tvIntegral?.setText(point)
        headerBinding.expireInfoText.text =
            if (TextUtils.isEmpty(expireInfo)) resources.getString(R.string.string_available_money) else expireInfo

        //资产兑换链接
        if (!TextUtils.isEmpty(assetExchangeUrl)) {
            llPointExchange?.visibility = View.VISIBLE
            llPointExchange?.setOnClickListener { v: View? ->
                ConfigMessenger.push(this, assetExchangeUrl)
                trackBtnClick("兑换关爱积分")
            }
        } else {
            llPointExchange?.visibility = View.GONE
            llPointExchange?.setOnClickListener(null)
        }
    }

    /**
     * Ends the refresh animation started by the smartRefreshLayout listener.
     */
    override fun onRefreshComplete() {
        binding.psvContent.smartRefreshLayout.finishRefresh()
    }

    /**
     * Hands the current mAdapters to the delegate adapter and redraws every item.
     */
    override fun notifyShowAll() {
        mDelegateAdapter.setAdapters(mAdapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    /**
     * Clears the floor lists ahead of a rebuild; the delegate adapter picks up the change on the
     * next notifyShowAll.
     */
    override fun resetFloor() {
        titleTypeList.clear()
        cardList.clear()
        mAdapters.clear()
    }

    companion object {
        /**
         * Per-user preference key marking that the fee-description popup has been shown.
         */
        const val MINE_GAT_CREDIT = "mine_gat_credit"

        /**
         * 每行应用个数
         */
        const val APPS_ROW_NUM = 2

    }

    /**
     * The page-change callbacks have empty bodies, so paging triggers nothing here.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


}

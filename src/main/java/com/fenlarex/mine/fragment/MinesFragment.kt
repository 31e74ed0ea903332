/*
 * Builds the personal-center screen: a collapsing app bar with the user's name, avatar and
 * company, a pull-to-refresh layout, and a RecyclerView whose sections come from delegate adapters
 * supplied by presenter callbacks. After a load, showDataBefore must clear the section list, each
 * notify or add callback then appends one adapter, and showDataAfter installs the whole list at
 * once. The background image ivHeader follows three inputs: app bar collapse, refresh drag and
 * list scroll. The toolbar background fades in during collapse. A floating entry button slides and
 * tilts aside while the user drags or scrolls and returns when idle; a status field stops the same
 * animation from restarting.
 */
package com.fenlarex.mine.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.entity.EnterpriseProfile
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.mine.adapter.BannerAdapter
import com.fenlarex.mine.entities.AssetEntity
import com.fenlarex.mine.entities.CardsEntity
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.fenlarex.mine.entities.MinePrivilegesEntity
import com.fenlarex.mine.entities.MineServiceEntity
import com.fenlarex.mine.entities.MyCenterEntity
import com.fenlarex.mine.entities.resp.Header
import com.fenlarex.mine.presenter.MinePresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import unnamed.pm5
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.w96
import unnamed.PresenterInject
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import unnamed.CardsAdapter
import unnamed.ColumnLayoutHelper
import unnamed.EncouragesAdapter
import unnamed.FlagState
import unnamed.FragmentMinesBinding
import unnamed.HealthAppAdapter
import unnamed.HomeThemeCache
import unnamed.ImageConfigs
import unnamed.LoginHelper
import unnamed.LogoutButtonAdapter
import unnamed.MineAssetsAdapter
import unnamed.MineServiceAdapter
import unnamed.MyCenterAdapter
import unnamed.MyCenterContract
import unnamed.OaManagerAdapter
import unnamed.OrdersEntranceAdapter
import unnamed.PrivilegeAdapter
import unnamed.ProfileManager
import unnamed.ServiceEntryConfig
import unnamed.SplashSceneHelper
import unnamed.TitleDelegateAdapter
import unnamed.UserSession
import unnamed.WatermarkHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

/**
 * Implements the presenter's view contract. The presenter is the injected mPresenter, and it calls
 * back into the notify, show and hide methods below.
 */
@SuppressLint("CheckResult")
@pm5
@w96
class MinesFragment : BaseFragment(), MyCenterContract.MyCenterView {

    /**
     * Created on first use in initAction. The DelegateAdapter below is built on this same manager,
     * and both must be the ones attached to recyclerView.
     */
    private val mVirtualLayoutManager: VirtualLayoutManager by lazy { VirtualLayoutManager(mActivity) }
    private val mDelegateAdapter: DelegateAdapter by lazy { DelegateAdapter(mVirtualLayoutManager) }
    private val dp28: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_28) }
    /**
     * Kept as a Float because hideFloatingAnimation uses it directly as the target translationX of
     * the floating button.
     */
    private val dp30: Float by lazy { resources.getDimensionPixelSize(R.dimen.dp_30) * 1f }

    /**
     * dp5 and dp40 are the two bottom offsets that notifyToolsDataSetChanged can pass to
     * MineServiceAdapter.
     */
    private val dp5: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_5) }
    private val dp40: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_40) }
    private val dp58: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_58) }

    @PresenterInject
    lateinit var mPresenter: MinePresenter
    /**
     * Rebuilt on every load. The order of add calls is the order the sections appear on screen.
     */
    private val mAdapters = ArrayList<DelegateAdapter.Adapter<*>>()
    /**
     * Persisted under "is_give_integrals_eye_open". When false, setTvMineName masks the name and
     * the assets adapter receives the closed state.
     */
    private var mEyeOpen = true
    /**
     * Holds the last unmasked name, so the eye toggle can render it again in either form.
     */
    private var mUserName: String = ""
    val binding: FragmentMinesBinding by viewBinding(FragmentMinesBinding::bind, ::requireFragmentContentView)

    /**
     * Set by notifyEncouragesDataSetChanged and read by showFamilyAccountGuide as one of the
     * conditions for posting the guide event.
     */
    private var hasEncourages = false
    private var harCustomerServiceEntry = false
    /**
     * True while the refresh header is pulled (percent above 0). The polling loop in
     * showFloatingButton hides the floating button while this is true.
     */
    private var isHeaderDragging = false
    /**
     * Starts at 0, which matches none of the STATUS constants, so the first show or hide request
     * always proceeds.
     */
    private var floatButtonStatus: Int = 0
    /**
     * Holds the 100 ms polling subscription started by showFloatingButton. It is disposed in
     * onDestroyView.
     */
    private var animationDispose: Disposable? = null

    /**
     * Records the last non-positive app bar offset seen while the list was at its top. The scroll
     * listener uses it as the base topMargin for ivHeader.
     */
    private var ablOffsetHeight: Int = 0

    /**
     * Set true when the tools list contains an entry whose ids equals 10.
     */
    private var isFamilyAccount = false //是否是家庭号

    companion object {
        /***************Header Adapter Type***************/
        const val ADAPTER_TYPE_ASSETS_TITLE = 4001
        /**
         * These view types label the synthetic title rows inserted at index 0 of each section
         * list, so each adapter can tell the title apart from real items.
         */
        const val ADAPTER_TYPE_ASSETS_ITEM = 4002
        const val ADAPTER_TYPE_ORDER_TITLE = 4003
        const val ADAPTER_TYPE_CARDS_TITLE = 4004
        const val ADAPTER_TYPE_CARDS_ITEM = 4005
        const val ADAPTER_TYPE_PRIVILEGE_TITLE = 4006
        const val ADAPTER_TYPE_PRIVILEGE_ITEM = 4007
        const val ADAPTER_TYPE_SERVICE_TITLE = 4008
        const val ADAPTER_TYPE_SERVICE_ITEM = 4009
        const val ADAPTER_TYPE_TAY_ACCOUNT_ITEM = 4010
        const val ADAPTER_TYPE_OA_ITEM = 4011
        const val ADAPTER_TYPE_ITEM_BANNER = 4012
        const val ADAPTER_TYPE_HEALTH_TITLE = 4013
        const val ADAPTER_TYPE_HEALTH_ITEM = 4014
        const val ADAPTER_TYPE_ENCOURAGE_TITLE = 4015
        const val ADAPTER_TYPE_ENCOURAGE_ITEM = 4016
        const val ADAPTER_TYPE_ITEM_TITLE = 4017

        /**
         * 是否出现过我的页面引导动效
         */
        const val KEY_OF_MINE_GUIDE = "key_of_mine_guide"
        const val ROW_NUM = 5

        /**
         * SHOWING and HIDING mean an animation is running. SHOWED and HIDED are set by the
         * animation end callbacks once it settles.
         */
        const val STATUS_OF_SHOWING = 1
        const val STATUS_OF_HIDING = 2
        const val STATUS_OF_SHOWED = 3
        const val STATUS_OF_HIDED = 4
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_mines

    override fun getTrackPageTitle(): String = "给到_我的"

    /**
     * The header's natural measured height, read once on first use. headerViewOption adds the
     * refresh pull offset to it to stretch the header.
     */
    private val ivHeaderHeight: Int by lazy { binding.ivHeader.measuredHeight }

    /**
     * Runs view setup: status-bar padding, the loading view size, keeping the floating button
     * hidden until showFloatingButton allows it, the header theme and the watermark.
     */
    override fun initView() {
        super.initView()

        StatusBarUtils.setPaddingSmart(context, binding.layoutToolbar.toolbarContainer)
        StatusBarUtils.setPaddingSmart(context, binding.appBarLayout)

        // Despite its name, this value becomes the loading view's height: the screen width divided
        // by 0.34. For example, 1080 px gives 3176.47, which truncates to 3176 px.
        val width: Double = ScreenUtils.getInstance().getScreenWidth(context) / 0.34
        binding.loadingView.layoutParams.height = width.toInt()

        binding.ivNewFun.visibility = View.GONE

        setHeaderUITheme()

        showWatermark()
    }

    /**
     * Reads the eye flag before asking for data, so the first setTvMineName call already masks or
     * shows the name correctly. The loading view stays visible until setRefreshComplete hides it.
     */
    override fun initData() {
        super.initData()

        mEyeOpen = SpUtilsForGive.getBoolean(context, "is_give_integrals_eye_open", true)
        mPresenter.loadMyCenter(false)
        binding.loadingView.visibility = View.VISIBLE
        initAction()
    }

    private fun initAction() {
        // The eye toggle flips and persists the flag, redraws the name from the stored raw value,
        // and updates the assets adapter if one exists.
        binding.layoutUserInfo.tvEye.setOnClickListener {
            mEyeOpen = !mEyeOpen
            SpUtilsForGive.putBoolean(context, "is_give_integrals_eye_open", mEyeOpen)
            setTvMineName(mUserName)
            mMineAssetsAdapter?.setEyesStatus(mEyeOpen)
            trackHelper.onButtonClick("脱敏按钮")
        }

        // 设置足迹字色
        HomeThemeCache.welfareData?.apply {
            // An empty color string is skipped, so ColorUtils.parseColor only receives non-empty
            // values.
            footPrintTextColor?.let {
                if (it.isEmpty()) {
                    return@let
                }
                val textColor = ColorUtils.parseColor(it)
                binding.layoutUserInfo.tvFootprint.setTextColor(textColor)
                binding.layoutUserInfo.tvFootprintIcon.setTextColor(textColor)
            }
        }

        //设置足迹点击事件
        binding.layoutUserInfo.layoutFootprint.setOnClickListener {
            trackHelper.onButtonClick("我的足迹")
            ConfigMessenger.push(mActivity, "main.mine.to_footprint")
        }

        //添加折叠栏offset事件
        var headerOffset = 0
        // headerOffset is captured by the listener, so a repeated identical offset skips the
        // header and alpha work.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (headerOffset == verticalOffset) {
                    return@OnOffsetChangedListener
                }
                headerOffset = verticalOffset
                changeHeaderAlpha(verticalOffset)
            })

        // The error page's retry and pull-to-refresh both call loadMyCenter(true); initData is the
        // only caller that passes false.
        getPageHelper().setOnRetryClickListener {
            mPresenter.loadMyCenter(true)
        }

        //添加刷新监听事件
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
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
                // Passes the pull distance and percent, so the header stretches and scales while
                // the user pulls.
                headerViewOption(offset, percent, maxDragHeight)
                // Three cases. Percent 0 and not dragging means the header has returned to rest,
                // so the flag clears and the button comes back. Percent 0 while still dragging
                // only clears the flag. Any positive percent marks dragging and hides the button.
                if (percent == 0f && !isDragging) {
                    isHeaderDragging = false
                    showFloatingAnimation()
                } else if (percent == 0f) {
                    isHeaderDragging = false
                } else {
                    isHeaderDragging = true
                    hideFloatingAnimation()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                mPresenter.loadMyCenter(true)
            }
        })

        //个人中心头像点击事件
        binding.layoutUserInfo.ivAvatar.setOnClickListener {
            trackHelper.onButtonClick("头像")
            mPresenter.openMyInfo()
        }

        //设置跳转
        binding.layoutToolbar.tvSetting.setOnClickListener {
            trackHelper.onButtonClick("设置")
            ConfigMessenger.push(mActivity, "main.mine.to_setting")
        }

        // The layout manager uses ImageView as the view factory for layout-helper backgrounds.
        mVirtualLayoutManager.setLayoutViewFactory { ImageView(it) }
        binding.recyclerView.layoutManager = mVirtualLayoutManager
        binding.recyclerView.adapter = mDelegateAdapter

        // offset accumulates every dy, giving the total list scroll. While it is positive,
        // ivHeader moves up with the content. For example, with ablOffsetHeight 0 and a scroll of
        // 120, topMargin becomes -120. At zero or below, topMargin is left to headerViewOption.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var offset = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                offset += dy

                if (offset > 0) {
                    val params = binding.ivHeader.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = ablOffsetHeight - offset
                    binding.ivHeader.layoutParams = params
                }
            }
        })
    }

    /**
     * Serves two callers. A non-positive offset from app bar collapse, with the list at its top,
     * pins topMargin to that offset and records it in ablOffsetHeight. A non-negative offset with
     * maxDragHeight above 0 comes from a refresh pull and stretches the header. Example: percent
     * 1.0 gives scale 1.05, and offset 200 on a natural height of 600 gives height 800.
     */
    private fun headerViewOption(offset: Int, percent: Float = 0f, maxDragHeight: Int = 0) {
        val params = binding.ivHeader.layoutParams as ConstraintLayout.LayoutParams
        if (offset <= 0 && binding.recyclerView.computeVerticalScrollOffset() <= 0) {
            ablOffsetHeight = offset
            params.topMargin = offset
        }
        if (offset >= 0 && maxDragHeight > 0) {
            //设置放大比例
            val scale = 1 + percent / 20
            binding.ivHeader.scaleX = scale
            binding.ivHeader.scaleY = scale
            params.height = ivHeaderHeight + offset
        }
        binding.ivHeader.layoutParams = params
    }

    /**
     * changeHeaderAlpha always passes maxDragHeight 0, so only the collapse branch of
     * headerViewOption runs here.
     */
    private fun changeHeaderAlpha(verticalOffset: Int) {
        headerViewOption(verticalOffset)
        //判断基准
        var percent = 0.5f
        var absoluteValue = abs(verticalOffset.toFloat())
        //获得折叠头部的高度，即折叠范围的总高度
        val scrollRange = binding.appBarLayout.totalScrollRange.toFloat()

        // This is the fraction collapsed. For example, with totalScrollRange 200 and offset -150,
        // it is 0.75.
        val alphaValue = absoluteValue / scrollRange
        //先判断一下边界情况，alpha值小于0，就固定为0，大于1，就设置为1
        if (alphaValue < 0) {
            percent = 0f
        } else if (alphaValue > 1) {
            percent = 1f
        } else {
            //判断是否大于基准，不大于percent就是0f
            if (alphaValue > percent) {
                // Alpha stays 0 until half collapsed, then rises linearly to 1. From the example,
                // (0.75 - 0.5) / 0.5 gives 0.5.
                percent = ((alphaValue - percent) / (1 - percent)).toFloat()
            } else {
                percent = 0f
            }
        }
        //设置alpha值
        binding.layoutToolbar.viewToolbarBg.alpha = percent

        // The when branches are checked in order. Above 0.6 gives 2. Only values in (0.2, 0.6]
        // reach the middle branch, which gives 1. Everything else gives 0. For example, 0.65 gives
        // 2 and 0.5 gives 1.
        binding.layoutToolbar.viewToolbarBg.elevation = when {
            percent > 0.6f -> {
                2f
            }
            percent > 0.2f && percent < 0.7f -> {
                1f
            }
            else -> {
                0f
            }
        }
    }

    /**
     * 处理装修
     */
    private fun setHeaderUITheme() {
        // This runs from onResume and from event bus callbacks, which can arrive without a view.
        // The binding needs the view, so the method returns early in that case.
        if (!isAdded || view == null) {
            return;
        }
        val theme = HomeThemeCache.getTheme("mine")
        //判断是否配置了装修信息
        if (theme != null && theme.hasCustomized) {
            // useWhiteHeaderView stays true only when a background image is set and no background
            // color is set. Only that combination switches the refresh header to white.
            val header: Header? = theme.header
            var useWhiteHeaderView = true
            //设置图片
            if (TextUtils.isEmpty(header?.bgImage)) {
                // With no configured image, the header falls back to the bundled default drawable.
                binding.ivHeader.setImageResource(R.mipmap.bg_mines_header)
                useWhiteHeaderView = false
            } else {
                binding.ivHeader.visibility = View.VISIBLE
                AppImageLoader.loadDefault(binding.ivHeader, header?.bgImage)
            }

            val bgColor = header?.bgColor
            // A configured background color paints the toolbar container and makes ivHeader fully
            // transparent, so the color replaces the image.
            if (bgColor != null && bgColor.isNotEmpty()) {
                val color = ColorUtils.parseColor(bgColor)
                binding.layoutToolbar.toolbarContainer.setBackgroundColor(color)
                binding.ivHeader.alpha = 0f
                useWhiteHeaderView = false
            } else {
                binding.layoutToolbar.toolbarContainer.setBackgroundColor(Color.TRANSPARENT)
                binding.ivHeader.alpha = 1f
            }
            //设置个人信息菜单文字颜色
            val textColor = header?.textColor
            // Empty or missing text and icon colors fall back to #333333, the same value used when
            // no theme is customized.
            if (textColor != null && textColor.isNotEmpty()) {
                val color = ColorUtils.parseColor(textColor)
                binding.layoutUserInfo.tvMineName?.setTextColor(color)
                binding.layoutUserInfo.tvCompany?.setTextColor(color)
            } else {
                binding.layoutUserInfo.tvMineName?.setTextColor(Color.parseColor("#333333"))
                binding.layoutUserInfo.tvCompany?.setTextColor(Color.parseColor("#333333"))
            }
            //设置设置icon既客服icon颜色
            val iconColor = header?.iconColor
            if (iconColor != null && iconColor.isNotEmpty()) {
                val color = ColorUtils.parseColor(iconColor)
                binding.layoutToolbar.tvSetting.setTextColor(color)
                binding.layoutToolbar.tvCustomerService.setTextColor(color)
                binding.layoutUserInfo.tvEye?.setTextColor(color)
            } else {
                binding.layoutToolbar.tvSetting.setTextColor(Color.parseColor("#333333"))
                binding.layoutToolbar.tvCustomerService.setTextColor(Color.parseColor("#333333"))
                binding.layoutUserInfo.tvEye?.setTextColor(Color.parseColor("#333333"))
            }

            // White refresh header only for image-only themes. Every other combination uses the
            // default colors.
            if (useWhiteHeaderView) {
                binding.refreshHeader.setHeaderViewColor(Color.WHITE)
            } else {
                binding.refreshHeader.applyDefaultColors()
            }
            return
        }
        // 未配置装修信息时，使用默认样式
        binding.layoutToolbar.toolbarContainer?.setBackgroundColor(Color.TRANSPARENT)
        // The non-customized path resets every view the customized branch may have changed, so
        // switching themes back leaves no leftover colors.
        binding.layoutToolbar.tvSetting?.setTextColor(Color.parseColor("#333333"))
        binding.layoutToolbar.tvCustomerService?.setTextColor(Color.parseColor("#333333"))
        binding.layoutUserInfo.tvMineName?.setTextColor(Color.parseColor("#333333"))
        binding.layoutUserInfo.tvCompany?.setTextColor(Color.parseColor("#333333"))
        binding.layoutUserInfo.tvEye?.setTextColor(Color.parseColor("#333333"))

        binding.ivHeader.alpha = 1f
        binding.ivHeader.setImageResource(R.mipmap.bg_mines_header)
        binding.refreshHeader.applyDefaultColors()
    }

    /**
     * Registered through BusManager in onCreate. Any FlagState event re-applies the theme.
     */
    @Subscribe
    fun onHeaderUIThemeChangedEvent(event: FlagState) {
        setHeaderUITheme()
    }

    /**
     * Called when a load finishes. It stops the refresh animation, marks no more data and removes
     * the initial loading view.
     */
    override fun setRefreshComplete() {
        binding.refreshLayout.setNoMoreData(true)
        binding.refreshLayout.finishRefresh()
        binding.loadingView.visibility = View.GONE

    }

    override fun setIvMineIcon(iconUrl: String) {
        AppImageLoader.loadWithConfig(binding.layoutUserInfo.ivAvatar, iconUrl, ImageConfigs.defaultConfig())
    }

    override fun setTvMineName(name: String) {
        // With the eye closed, only the first character is kept. For example, "abc" becomes "a**".
        // An empty name is shown as-is, which avoids substring on an empty string.
        binding.layoutUserInfo.tvMineName.text = if (mEyeOpen || name.isEmpty()) name else (name.substring(0, 1) + "**")
        binding.layoutUserInfo.tvEye.text =
            resources.getString(if (mEyeOpen) R.string.icon_font_eyes_open else R.string.icon_font_eyes_closed)
        mUserName = name
    }

    override fun setTvCompany(company: String) {
        binding.layoutUserInfo.tvCompany.text = company
        // The company line is hidden when the value is empty, rather than left blank.
        binding.layoutUserInfo.tvCompany.visibility = if (company.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 处理入口数据
     */
    override fun notifyAggregationsDataSetChanged(aggregations: ArrayList<MyCenterEntity.Aggregation>) {
        // If the fragment has no context, nothing is appended and the section is missing from this
        // load.
        context?.run {
            mAdapters.add(MyCenterAdapter(this, trackHelper, aggregations))
        }
    }

    override fun showAdvisoryButton(url: String?) {
        // The advisory button is shown only for experience accounts with a non-empty URL. Its
        // click routes to that URL.
        if (isExperienceAccount() && !TextUtils.isEmpty(url)) {
            binding.btnAdvisory.visibility = View.VISIBLE
            binding.btnAdvisory.setOnClickListener {
                trackHelper.onButtonClick("咨询")
                ConfigMessenger.push(mActivity, url)
            }
        }
    }

    /**
     * 处理签到数据
     */
    override fun showSignEntry(entryImage: String, entryUrl: String) {

    }

    override fun hideSignEntry() {

    }

    /**
     * 问卷调查处理
     */
    override fun showSurveyEntry(appSurveyEntryImage: String, appSurveyEntryUrl: String) {

    }

    override fun hideSurveyEntry() {

    }

    /**
     * Hides the footprint entry. The click listener set in initAction stays attached.
     */
    override fun hideFootprint() {
        binding.layoutUserInfo.layoutFootprint.visibility = View.GONE
    }

    /**
     * A reference is kept outside mAdapters so the eye toggle can reach the assets adapter
     * directly.
     */
    private var mMineAssetsAdapter: MineAssetsAdapter? = null

    /**
     * 处理资产数据
     */
    override fun notifyRvPropertyDataSetChanged(entityList: ArrayList<AssetEntity>, title: String?, blessingUrl: String?) {
        context?.run {
            // The title row is inserted at index 0 of the caller's list, which is mutated. The
            // adapter tells it apart by adapterType ADAPTER_TYPE_ASSETS_TITLE.
            entityList.add(
                0, AssetEntity(
                    0,
                    title ?: getString(R.string.string_mine_property),
                    "0.00",
                    blessingUrl,
                    "",
                    0,
                    0,
                    0,
                    adapterType = ADAPTER_TYPE_ASSETS_TITLE
                )
            )
            // The adapter receives the eye state as it is at creation. Later toggles reach it
            // through setEyesStatus. The lambda opens the welfare detail route.
            mMineAssetsAdapter = MineAssetsAdapter(this, entityList, mEyeOpen, trackHelper) {
                trackHelper.onButtonClick("我的福利_收支明细")
                ConfigMessenger.push(this, "main.mine.view_all_welfare_detail")
            }
            mAdapters.add(mMineAssetsAdapter!!)
        }
    }

    /**
     * 添加订单列表数据
     */
    override fun addOrderListItem(orderRefundNumber: Int?) {
        // The orders section has two click targets: the full order list and the refund list.
        // orderRefundNumber is passed through and may be null.
        val title = getString(R.string.my_order)
        mAdapters.add(OrdersEntranceAdapter(
            mActivity, title, orderRefundNumber, {
                trackHelper.onButtonClick("我的订单_全部订单")
                ConfigMessenger.push(mActivity, "main.mine.to_order_list", null)
            }, {
                trackHelper.onButtonClick("我的订单_售后记录")
                ConfigMessenger.push(mActivity, "main.mine.to_order_refund_list", null)
            }
        ))
    }

    /**
     * 处理卡片数据
     */
    override fun notifyRvCardsDataSetChanged(valueEntities: ArrayList<CardsEntity>) {
        // As with assets, a title row is inserted at index 0 of the caller's list, which mutates
        // it. This path has no context guard.
        valueEntities.add(
            0, CardsEntity(
                getString(R.string.string_mine_cards),
                "",
                "",
                "",
                0,
                adapterType = ADAPTER_TYPE_CARDS_TITLE
            )
        )
        mAdapters.add(CardsAdapter(mActivity, valueEntities, trackHelper))
    }

    /**
     * 处理特权数据
     */
    override fun notifyRvPrivilegeDataSetChanged(valueEntities: ArrayList<MinePrivilegesEntity>) {
        // Inserts the privilege section's title row into the caller's list.
        valueEntities.add(
            0, MinePrivilegesEntity(
                getString(R.string.string_mine_privilege),
                "",
                "",
                "",
                ADAPTER_TYPE_PRIVILEGE_TITLE
            )
        )
        mAdapters.add(PrivilegeAdapter(mActivity, valueEntities, trackHelper))
    }

    /**
     * 处理常用数据
     */
    override fun notifyToolsDataSetChanged(valueEntities: ArrayList<MineServiceEntity>) {
        valueEntities.add(0, MineServiceEntity(
            getString(R.string.string_often_tools),
            "",
            "",
            0,
            ADAPTER_TYPE_SERVICE_TITLE
        ))
        // Experience accounts get the smaller bottom offset.
        val bottomOffset = if (isExperienceAccount()) dp5 else dp40
        // Counting entries with ids 10 decides isFamilyAccount. The count is taken after the title
        // row is inserted, and that row is built with 0 in the fourth field.
        val size = valueEntities.count { (it.ids == 10) }
        isFamilyAccount = size > 0
        mAdapters.add(MineServiceAdapter(mActivity, bottomOffset, valueEntities, trackHelper))
    }

    override fun notifyOaManagersEntryDataSetChanged(oaManagers: ArrayList<MyCenterEntity.OaManager>) {
        // Adds the OA manager entries as one section.
        mAdapters.add(OaManagerAdapter(mActivity, oaManagers, trackHelper))
    }

    /**
     * A single OA entry becomes a title row. Missing title and subtitle become empty strings, and
     * a click tracks the title and routes to linkUrl.
     */
    override fun notifySingleEntryDataSetChanged(oaManager: MyCenterEntity.OaManager) {
        val title = oaManager.title ?: ""
        val subtitle = oaManager.subtitle ?: ""
        val onTitleClick: () -> Unit = {
            trackHelper.onButtonClick(oaManager.title ?: "")
            ConfigMessenger.push(mActivity, oaManager.linkUrl)
        }
        mAdapters.add(
            TitleDelegateAdapter(
                mActivity, title, subtitle, onTitleClick,
                true, oaManager.entryStr
            )
        )
    }

    /**
     * 处理轮播视图
     */
    override fun notifyBannerDataSetChanged(banners: ArrayList<GiveIntegralEntity.Banner>) {
        // Only the first banner's width and height decide the height shared by every banner. An
        // empty list throws IndexOutOfBoundsException here.
        val banner = banners[0]
        val dp15 = resources.getDimensionPixelSize(R.dimen.dp_15)
        context?.run {
            val bannerHeight = ColumnLayoutHelper.calculateHeight(
                this, dp15, dp15,
                banner.width, banner.height, 0
            )
            val bannerAdapter = BannerAdapter(
                this, banners, bannerHeight, trackHelper, "腰封广告", lifecycleDelegate, ADAPTER_TYPE_ITEM_BANNER
            ) { item, pos ->
                val id = item.id?.toString() ?: ""
                // The tracked position is 1-based (pos + 1), and a missing id is sent as an empty
                // string.
                val prop = ResourceClickEvent.createBannerProp(
                    "腰封广告",
                    id,
                    item.getTrackName(),
                    pos + 1,
                    item.image,
                    item.linkUrl
                )
                val event = ResourceClickEvent(prop)
                trackHelper.onTrackEvent(event)
            }
            // The banner adapter joins the lifecycle observers. showDataBefore clears those
            // observers together with mAdapters on the next load.
            lifecycleDelegate.getObservers().add(bannerAdapter)
            mAdapters.add(bannerAdapter)
        }
    }

    /**
     * 健康体征
     */
    fun notifyHealthDataSetChanged(health: MyCenterEntity.Health) {
        // A null apps list becomes a new empty list. The health title row, which carries
        // moreLinkUrl, is still added, so the section always has at least a title.
        val apps = health.apps ?: arrayListOf()
        val title = getString(R.string.string_mine_health)
        val moreLinkUrl = health.moreLinkUrl
        apps.add(0, MyCenterEntity.Health.App("", title, "", moreLinkUrl, 0, ADAPTER_TYPE_HEALTH_TITLE))
        mAdapters.add(HealthAppAdapter(mActivity, apps, trackHelper))
    }

    override fun notifyEncouragesDataSetChanged(encourages: ArrayList<MyCenterEntity.Encourages.Encourage>) {
        // Setting this flag lets showFamilyAccountGuide post its event on a later resume.
        hasEncourages = true
        context?.run {
            mAdapters.add(EncouragesAdapter(this, trackHelper, encourages))
        }
    }

    override fun startMyInfoActivity() {
        // Called back by the presenter after openMyInfo, triggered by an avatar click.
        ConfigMessenger.push(mActivity, "main.mine.to_user_info", null)
    }

    /**
     * 体验账号显示退出登录
     */
    override fun showTryAccountLogoutButton() {
        // Only experience accounts get a logout row. Tapping it asks the presenter to log out, and
        // the presenter calls doLoginOut below.
        if (isExperienceAccount()) {
            val logoutButtonAdapter = LogoutButtonAdapter(mActivity) {
                mPresenter.doLoginOut()
            }
            mAdapters.add(logoutButtonAdapter)
        }
    }

    override fun showDataBefore() {
        // Must run before the notify callbacks of a load. Otherwise the new sections are appended
        // after the old ones and the banner observers accumulate.
        lifecycleDelegate.getObservers().clear()
        mAdapters.clear()
    }

    override fun showDataAfter() {
        // The accumulated list is handed to DelegateAdapter in one call, followed by a full
        // refresh.
        mDelegateAdapter.setAdapters(mAdapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun doLoginOut() {
        // The host activity finishes first, then LoginHelper is told that login has ended.
        mActivity.finish()
        LoginHelper.notifyLoginEnd(mActivity)
    }

    /**
     * 处理悬浮入口的显示逻辑
     */
    override fun showFloatingButton() {
        // Does nothing when the floating entry is disabled or the account is an experience
        // account. The same check guards both animation methods.
        if (isShowFloatingButton().not()) {  //不显示悬浮入口的逻辑
            return
        }
        binding.ivNewFun.visibility = View.VISIBLE
        binding.ivNewFun.setOnClickListener {
            trackHelper.onButtonClick("悬浮入口")
            context?.let {
                ConfigMessenger.push(it, UserSession.getInstance().profile.mineFloatingEntryUrl)
            }
        }
        AppImageLoader.loadWithPlaceholder(
            mActivity,
            binding.ivNewFun,
            UserSession.getInstance().profile.mineFloatingEntryIcon,
            R.color.color_f7f7f7
        )

        //多久检查一次浮动位置
        animationDispose = Observable.interval(100, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Polling runs every 100 ms on the main thread and is bound to the DESTROY event.
                // Each tick asks for show when idle and not dragging, otherwise hide. The status
                // guards turn repeated requests into no-ops.
                if (!isAdded) {
                    // 页面未显示，停止所有动画逻辑
                    return@subscribe
                }
                // Skips ticks that arrive after this subscription has already been disposed.
                if (animationDispose != null && animationDispose!!.isDisposed) {
                    return@subscribe
                }
                if (!isHeaderDragging && binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    showFloatingAnimation()
                } else {
                    hideFloatingAnimation()
                }
            }
    }

    /**
     * Runs translationX and rotation together for 250 ms around the view's centre, then calls
     * endBlock. It writes HIDING, but both callers overwrite the status right after it returns.
     */
    private fun executeFloatingButtonAnimation(
        ivNewFun: View,
        fromXValue: Float,
        toXValue: Float,
        fromDegrees: Float,
        toDegrees: Float,
        endBlock: () -> Unit
    ) {
        if (!isAdded) {
            return
        }
        ivNewFun.pivotX = ivNewFun.width / 2F
        ivNewFun.pivotY = ivNewFun.height / 2F
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endBlock()
            }
        })
        val animatorX = ValueAnimator.ofFloat(fromXValue, toXValue)
        val animatorY = ValueAnimator.ofFloat(fromDegrees, toDegrees)
        animatorX.addUpdateListener { animation: ValueAnimator ->
            ivNewFun.translationX = (animation.animatedValue as Float)
        }
        animatorY.addUpdateListener { animation: ValueAnimator ->
            ivNewFun.rotation = (animation.animatedValue as Float)
        }
        animatorSet.play(animatorX).with(animatorY)
        animatorSet.duration = 250
        animatorSet.start()
        floatButtonStatus = STATUS_OF_HIDING
    }

    private fun showFloatingAnimation() {
        // A show is ignored while a show is running or done. A hide in progress does not block it.
        if (floatButtonStatus == STATUS_OF_SHOWING || floatButtonStatus == STATUS_OF_SHOWED) {
            return
        }
        if (!isShowFloatingButton()) {
            return
        }
        // Animates from the current position back to 0 and 0 degrees, so an interrupted hide
        // reverses from wherever it stopped. For example, from 15 px and -7.5 degrees it returns
        // to 0 and 0.
        binding.ivNewFun?.let { ivNewFun ->
            executeFloatingButtonAnimation(
                ivNewFun,
                ivNewFun.translationX,
                0f,
                ivNewFun.rotation,
                0f
            ) {
                floatButtonStatus = STATUS_OF_SHOWED
            }
            floatButtonStatus = STATUS_OF_SHOWING
        }
    }

    private fun hideFloatingAnimation() {
        if (floatButtonStatus == STATUS_OF_HIDING || floatButtonStatus == STATUS_OF_HIDED) {
            return
        }
        if (!isShowFloatingButton()) {
            return
        }
        // Moves the button dp30 to the right and tilts it to -15 degrees, leaving it partly
        // visible at the edge.
        binding.ivNewFun?.let { ivNewFun ->
            executeFloatingButtonAnimation(
                ivNewFun,
                ivNewFun.translationX,
                dp30,
                ivNewFun.rotation,
                -15F
            ) {
                floatButtonStatus = STATUS_OF_HIDED
            }
            floatButtonStatus = STATUS_OF_HIDING
        }
    }

    fun refreshSelf() {
        // onResume can run before the presenter is injected. The isInitialized check avoids
        // touching the lateinit field in that case.
        if (this::mPresenter.isInitialized) {
            mPresenter.loadMyCenter(true)
        }
    }

    private fun showFamilyAccountGuide() {
        // Reads the guide flag with a default of false. The post happens only when the page is
        // visible, a customer-service entry or encourages exist, and the flag has not been set.
        val hasAnimated = SpUtilsForGive.getBoolean(context, KEY_OF_MINE_GUIDE, false)
        //1.需要机构开启客服入口 或者有ENCOURAGES名额才可以出现新手引导
        if (harCustomerServiceEntry || hasEncourages) {
            //2.页面处于显示状态
            if (!isVisible) {
                return
            }
            if (!hasAnimated) {
                //通知统一逻辑处理
                BusManager.post(ServiceEntryConfig(10001, harCustomerServiceEntry, hasEncourages))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration here pairs with the unregister call in onDestroy, so theme events are
        // received for the fragment's whole life, including while it has no view.
        super.onCreate(savedInstanceState)
        //注册eventbus
        BusManager.register(this)
    }

    override fun onResume() {
        super.onResume()
        // On each resume, in order: re-apply the theme, refresh the birthday avatar frame, reload
        // the data, then try the guide.
        setHeaderUITheme()
        showAvatarBox()
        refreshSelf()
        showFamilyAccountGuide()
    }

    /**
     * The avatar frame is shown only when the splash helper reports a birthday hit for this
     * activity.
     */
    private fun showAvatarBox() {
        //显示生日特效
        binding.layoutUserInfo.ivAvatarBox.visibility =
            if (SplashSceneHelper.instance.isBirthdayHit(mActivity)) View.VISIBLE else View.GONE
    }

    /**
     * 显示客服入口
     */
    override fun optionCustomerServiceUrl(customerServiceUrl: String?) {
        // The flag records whether a URL exists, for showFamilyAccountGuide. The icon is shown
        // with a routing click when there is a URL and hidden otherwise.
        harCustomerServiceEntry = !customerServiceUrl.isNullOrEmpty()
        if (!customerServiceUrl.isNullOrEmpty()) {
            binding.layoutToolbar.tvCustomerService.visibility = View.VISIBLE
            binding.layoutToolbar.tvCustomerService.setOnClickListener {
                ConfigMessenger.push(mActivity, customerServiceUrl)
                trackHelper.onButtonClick("客服")
            }
        } else {
            binding.layoutToolbar.tvCustomerService.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Polling is stopped before the view goes away, because its ticks read the binding.
        animationDispose?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    /**
     * isExperienceAccount and isShowFloatingButton both read the current profile from UserSession
     * on each call.
     */
    private fun isExperienceAccount() = UserSession.getInstance().profile.isExperienceAccount()

    private fun isShowFloatingButton(): Boolean {
        return (UserSession.getInstance().profile.isFloatingEntryEnable()) &&
                !isExperienceAccount()
    }

    private fun showWatermark() {
        ProfileManager.getInstance().fetchProfile(mActivity)
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .doOnNext { enterpriseProfile: EnterpriseProfile ->
                if (enterpriseProfile.showWaterMark()) {
                    // When the enterprise profile asks for a watermark, it is shown on the main
                    // thread after a 100 ms delay. The outer chain ignores both results and
                    // errors.
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { WatermarkHelper.show(mActivity) }
                }
            }
            .subscribe({ }, { })
    }
}

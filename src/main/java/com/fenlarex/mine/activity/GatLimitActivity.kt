/*
 * Runs a quota exchange page: a collapsible header shows the amount, expiry text, an exchange
 * button, due reminders and a settlement notice, above a banner and a tabbed ViewPager of zones.
 * Each resume calls requestData, which passes the quota id, a first-request flag and isLoadLimit
 * to mPresenter.loadLimit, and the HomeView callbacks below then fill in the header and content.
 * initView must run before those callbacks, because it creates headerBinding and mDefaultConfig.
 * Button and banner taps are tracked with the current quota id and title attached.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.home.adapter.MultiAssetAreaFragmentAdapter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.fenlarex.mine.entities.HomeLimitEntity
import com.fenlarex.mine.presenter.GatLimitPresenter
import com.fenlarex.mine.view.TextPopupView
import unnamed.ActivityMarker
import unnamed.BannerSizeHelper
import unnamed.HeaderBinding
import unnamed.HomeViewContract
import unnamed.InjectField
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.PageProperty
import unnamed.PtrContentBinding
import com.alibaba.android.vlayout.DelegateAdapter

@PageAnnotation
@LoginLabel("资产兑换区")
@ActivityMarker
open class GatLimitActivity : BaseActivity(), HomeViewContract.HomeView,
        ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Preference key for the fee popup: while the stored flag is false, showFeeDes shows the
         * popup and then sets the flag to true.
         */
        const val MINE_GAT_QUOTA = "mine_gat_quota"
    }
    /**
     * Read on each access, so the pair reflects the current id and any title later replaced by
     * showLimit.
     */
    val properties
        get() = Pair(
                mQuotaId,
                mLimitTitle
        )

    private val binding: PtrContentBinding by viewBinding(PtrContentBinding::bind)
    /**
     * Built when the field is initialised. mDelegateAdapter only receives mAdapters when
     * notifyShowAll runs.
     */
    private val mVirtualLayoutManager: VirtualLayoutManager = VirtualLayoutManager(context)
    private val mDelegateAdapter: DelegateAdapter = DelegateAdapter(mVirtualLayoutManager)
    private var mAdapters: ArrayList<DelegateAdapter.Adapter<*>> = ArrayList()
    /**
     * True only for the first requestData call. Pull-to-refresh and resumes send false after that.
     */
    private var mIsFirstRequest: Boolean = true
    /**
     * Assigned in initPsvHeaderContent. A header callback that runs before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerBinding: HeaderBinding
    /**
     * False until the first onPause and never reset here, so every later resume requests with
     * true.
     */
    private var isLoadLimit = false
    private lateinit var mDefaultConfig: ImageLoadConfig
    private var mPopView: TextPopupView? = null

    @InjectField
    lateinit var mPresenter: GatLimitPresenter

    @PageProperty
    open var mQuotaId: Int = 0

    @PageProperty
    open var mLimitTitle: String = ""

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_give_limit
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // A missing "id" extra keeps the current value (0 by default). A missing "title" becomes
        // an empty string.
        mQuotaId = intent.getIntExtra("id", mQuotaId)
        mLimitTitle = intent.getStringExtra("title") ?: ""
    }

    override fun hideDueReminderView() {
        headerBinding.dueReminderContainer.visibility = View.GONE
    }

    override fun hideSettleChangeNotice() {
        headerBinding.settleChangeNoticeContainer.visibility = View.GONE
    }

    override fun immersive() {
        StatusBarUtils.immersive(this)
        StatusBarUtils.setPaddingSmart(this, binding.contentView.getBar())
        StatusBarUtils.setPaddingSmart(this, binding.contentView.headerBg)
    }

    override fun initSomeView(zoneListIsEmpty: Boolean) {
        // The empty notice is shown only when the zone list is empty and hidden in every other
        // case.
        binding.contentView.setABLScrollProperties(zoneListIsEmpty)
        if (zoneListIsEmpty) binding.contentView.emptyNotice.visibility = View.VISIBLE
        else binding.contentView.emptyNotice.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        binding.contentView.tltTab.visibility = View.VISIBLE
        binding.contentView.tltTab.setupWithViewPager(binding.contentView.vprContent)
        // The retry always passes true as the first-request flag and does not touch
        // mIsFirstRequest, unlike requestData.
        pageHelper.setOnRetryListener {
            mPresenter.loadLimit(mQuotaId.toString(), true, isLoadLimit)
        }
        hideActionBar()
        initPsvHeaderContent()

        // Must be built before loadBgImage is called, because that method reads this lateinit
        // config.
        mDefaultConfig = ImageLoadConfig.Builder()
                .setScaleType(1)
                .setCrossFade(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .setPlaceholder(R.mipmap.assets_bg)
                .setError(R.mipmap.assets_bg)
                .setPriority(ImageLoadConfig.LoadPriority.HIGH)
                .build()
    }

    private fun initPsvHeaderContent() {
        binding.contentView.setBackListener { onBackPressed() }
        binding.contentView.setRightListener {
            mPresenter.onDetailsClick()
            trackBtnClick("消费明细")
        }
        // Inflated without attaching to the root; setHeaderView adds it to the layout instead.
        headerBinding = HeaderBinding.inflate(LayoutInflater.from(this), binding.root, false)
        binding.contentView.setHeaderView(headerBinding.root)
        //下拉刷新回调
        binding.contentView.gatClassicHeader.setHeaderViewColor(Color.WHITE)
        binding.contentView.gatClassicHeader.textView.setTextColor(Color.WHITE)
        // Pull-to-refresh always passes false for isLoadLimit, whatever the pause state.
        binding.contentView.smartRefreshLayout.setOnRefreshListener { refreshLayout -> requestData(false) }
    }

    override fun jumpGiveLimitDetail(detailsUrl: String) {
        ConfigMessenger.push(context, detailsUrl, mapOf(Pair("name", mLimitTitle)))
    }

    override fun loadBgImage(bgImageUrl: String?) {
        AppImageLoader.loadWithConfigAndListener(
                binding.contentView.headerBg,
                bgImageUrl,
                mDefaultConfig,
                null
        )
    }

    open fun notifyShowAll() {
        // Hands over the whole current list and then redraws all rows. resetFloor only clears the
        // list, so rows stay on screen until this runs.
        mDelegateAdapter.setAdapters(mAdapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPause() {
        super.onPause()
        binding.contentView?.hideExposure()
        // Marks that the page has been left, so the next onResume requests with isLoadLimit true.
        isLoadLimit = true
    }

    override fun onRefreshComplete() {
        binding.contentView.smartRefreshLayout.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        binding.contentView?.showExposure()
        // First resume: loadLimit(id, true, false). After any pause: loadLimit(id, false, true).
        requestData(isLoadLimit)
    }

    override fun registerPageProperties(): MutableMap<String, Any> {
        // The !! throws if the base class returns null. The backslash escapes the dollar sign, so
        // the key is literally "$title".
        val map = super.registerPageProperties()!!
        map["id"] = mQuotaId.toString()
        map["name"] = mLimitTitle
        map["\$title"] = "资产兑换区"
        return map
    }

    override fun resetFloor() {
        mAdapters.clear()
    }

    override fun showBanner(banners: ArrayList<GiveIntegralEntity.Banner>) {
        // Throws on an empty list. One height, from the first banner's width and height with 12dp
        // margins on both sides, is used for every banner.
        val banner = banners[0]
        val margin = resources.getDimensionPixelSize(R.dimen.dp_12)
        val bannerHeight = BannerSizeHelper.calculateHeight(context, margin, margin, banner.width, banner.height, 0)
        binding.contentView.setBannerView(
                trackHelper,
                banners,
                bannerHeight,
        ) { data, position ->
            val banner = data[position]
            // position + 1 reports a 1-based slot, so the first banner is reported as 1.
            val properties = ResourceClickEvent.createBannerProp("顶部轮播", "", banner.getTrackName(), position + 1, banner.image, banner.linkUrl)
            properties.name = mLimitTitle
            properties.id = mQuotaId.toString()
            val event = ResourceClickEvent(properties)
            trackHelper.onTrackEvent(event)
        }
    }

    override fun showCardsAndApps(
            cardsAndApps: List<MultiAssetAreaRsp.TypeDisplayZone>
    ) {
        (binding.contentView.vprContent.setOffscreenPageLimit(cardsAndApps.size - 1))
        binding.contentView.vprContent.adapter =
                MultiAssetAreaFragmentAdapter(supportFragmentManager, cardsAndApps)
        // Tabs are hidden when there are fewer than two zones.
        binding.contentView.setTabLayoutVisibility(if (cardsAndApps.size < 2) View.GONE else View.VISIBLE)
    }

    override fun showDueReminderView(dueReminders: String) {
        headerBinding.dueReminderContainer.visibility = View.VISIBLE
        // Allowing 4 lines first lets lineCount exceed 3 when the text overflows. The pre-draw
        // check then trims the text to 3 lines and shows the view-all button.
        headerBinding.dueReminderText.maxLines = 4
        headerBinding.dueReminderText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (headerBinding.dueReminderText.lineCount > 3) {
                    headerBinding.dueReminderText.maxLines = 3
                    headerBinding.viewAllButton.visibility = View.VISIBLE
                } else headerBinding.viewAllButton.visibility = View.GONE
                headerBinding.dueReminderText.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning false cancels this frame so the next draw uses the new maxLines. The
                // listener removes itself, so the check runs once for each call.
                return false
            }
        })
        headerBinding.dueReminderText.text = dueReminders
        headerBinding.viewAllButton.setOnClickListener(View.OnClickListener {
            val view = LayoutInflater.from(context).inflate(R.layout.view_due_reminders_content, null)
            view.requireViewById<TextView>(R.id.tvReminder).setText(dueReminders)
            //兼容解决部分手机弹窗也会超出屏幕的问题
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Caps the dialog content at 300dp by giving the ScrollView fixed LinearLayout
                    // params once the content is measured taller. The listener then removes itself
                    // after the first layout.
                    val maxHeight = context.resources.getDimensionPixelSize(R.dimen.dp_300)
                    if ((v?.height ?: 0) > maxHeight) {
                        val scrollView = view.requireViewById<ScrollView>(R.id.scrollView)
                        scrollView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, maxHeight
                        )
                    }
                    view.removeOnLayoutChangeListener(this)
                }
            })
            AlertDialogUtils.newBuilder(context)
                    .setTitle(getString(R.string.string_due_reminder))
                    .setContentView(view)
                    .setOKBtn(getString(R.string.dialog_i_know))
                    .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
                    .show()
            // The dialog still opens when trackHelper is null; only the tracking call is skipped.
            if (trackHelper != null) {
                trackHelper.onButtonClick("查看全部")
            }
        })
    }

    override fun showFeeDes(feeSummaryUrl: String) {
        binding.contentView.ivFeeDes.visibility = View.VISIBLE
        binding.contentView.setIvFeeDesListener {
            ConfigMessenger.push(this, feeSummaryUrl)
            trackBtnClick("使用说明")
        }
        // The popup appears only while the stored flag is false. Writing true right after showing
        // it prevents a repeat on later calls.
        if (!SpUtilsForUser.getBoolean(context, MINE_GAT_QUOTA, false)) {
            mPopView = TextPopupView(context)
            mPopView?.showWithOffset(binding.contentView.ivFeeDes)
            SpUtilsForUser.putBoolean(context, MINE_GAT_QUOTA, true)
        }
    }

    override fun showLimit(limit: HomeLimitEntity, isLoadLimit: Boolean) {
        // Replaces the title from the intent, so later tracking and navigation use the server
        // title.
        mLimitTitle = limit.title
        binding.contentView.setTitle(mLimitTitle)
        headerBinding.amountText?.text = limit.amount
        headerBinding.exchangeButton?.visibility = if (limit.isSupportLimit2Point) View.VISIBLE else View.GONE
        // Holds the URL from this response, so a later tap opens it even if limit changes.
        val finalExchange = limit.exchangeUrl
        headerBinding.exchangeButton?.setOnClickListener {
            ConfigMessenger.push(context, finalExchange)
        }
        // Falls back to a string resource when expireInfoStr is null or empty.
        headerBinding.expireInfoText?.text = if (!TextUtils.isEmpty(limit.expireInfoStr)) limit.expireInfoStr
        else resources
                .getString(R.string.string_available_money)
    }

    override fun showSettleChangeNotice(limitDisplayTips: String) {
        headerBinding.settleChangeNoticeContainer.visibility = View.VISIBLE
        headerBinding.settleChangeNoticeText.text = limitDisplayTips
        headerBinding.settleChangeNoticeText.setOnClickListener {
            // Opens a fixed route and passes the current quota id as a string.
            ConfigMessenger.push(
                    this,
                    "welfare.special_quota_plus.to_quota_plus_info",
                    mapOf(Pair("id", mQuotaId.toString()))
            )
        }
    }

    private fun requestData(isLoadLimit: Boolean) {
        mPresenter.loadLimit(mQuotaId.toString(), mIsFirstRequest, isLoadLimit)
        // Cleared after the first request, so only the first call sends true.
        mIsFirstRequest = false
    }

    private fun trackBtnClick(btnClickName: String) {
        val properties: BtnClickEvent.Properties = BtnClickEvent.Properties(btnClickName)
        val event = BtnClickEvent(properties)
        // Every button event carries the quota id and the current title.
        event.wrapEvent(mapOf("id" to mQuotaId.toString(), "name" to mLimitTitle))
        trackHelper.onBtnClickEvent(event)
    }
}

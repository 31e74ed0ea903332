/*
 * Shows one quota's screen, with a pull-to-refresh header and a four-column grid of items below
 * it. The quota's id and title come from the launching intent. The header shows the amount, a
 * point-exchange entry, a hint link, a balance notice and an optional due reminder. The activity
 * implements the contract's view methods: the presenter loads data on resume, retry and
 * pull-to-refresh, then calls back into showLimit, showApps, showDueReminderView and the others.
 * headerBinding and mDefaultConfig are lateinit and are only set in initPsvHeaderContent and
 * initView, so callbacks that read them throw if they arrive first.
 */
package com.fenlarex.mine.activity

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.recyclerview.widget.GridLayoutManager

import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.mine.entities.HomeLimitEntity
import com.fenlarex.mine.entities.ValueEntity
import com.fenlarex.mine.presenter.GiveLimitPresenter
import com.fenlarex.mine.view.TextPopupView

import unnamed.ActivityBindingDelegate
import unnamed.CommonAdapter
import unnamed.FieldTag
import unnamed.GiveLimitHeaderBinding
import unnamed.HomeLimitContract
import unnamed.HomeViewHolder
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.PtrContentBinding
import unnamed.requireActivityContentView

@LoginLabel("资产兑换区")
@PageAnnotation
class GiveLimitActivity : BaseActivity(), HomeLimitContract.View {
    /**
     * The delegate binds PtrContentBinding to the activity's content view, and the rest of this
     * class reaches its widgets through binding.contentView.
     */
    private val binding: PtrContentBinding by ActivityBindingDelegate { activity: BaseActivity ->
        PtrContentBinding.bind(requireActivityContentView(activity))
    }

    companion object {
        /**
         * Used as the span count of the GridLayoutManager in initData, so eight items fill two
         * rows.
         */
        private const val GIVE_LIMIT_COLUMN_COUNT = 4
    }

    /**
     * Stays 0 until handleIntent reads the "id" extra, which also falls back to 0 when missing. It
     * is passed to every loadLimit call and added to tracking and page properties.
     */
    @FieldTag
    @JvmField
    var mQuotaId: Int = 0

    /**
     * Empty unless the intent has a "title" extra; it becomes the page title and is sent as "name"
     * with detail jumps and tracking.
     */
    @FieldTag
    @JvmField
    var mLimitTitle: String = ""

    /**
     * Read by the title-bar right listener, the retry and refresh listeners and onResume; any of
     * these throws if it is not yet assigned.
     */
    @NullableField
    lateinit var mPresenter: GiveLimitPresenter
    private lateinit var headerBinding: GiveLimitHeaderBinding
    /**
     * These four header views are nullable copies, so showLimit uses safe calls on them.
     */
    private var tvIntegral: TextView? = null
    private var llPointExchange: LinearLayout? = null
    private var llHint: LinearLayout? = null
    private var tvBalanceNotice: TextView? = null
    private lateinit var mDefaultConfig: ImageLoadConfig
    /**
     * The adapter holds this same list, so showApps refills it in place instead of creating a new
     * adapter.
     */
    private val mEntityList: ArrayList<ValueEntity> = ArrayList()
    private var mAdapter: CommonAdapter<ValueEntity>? = null
    /**
     * True only until the first onResume. That first load passes true, like the retry listener,
     * while later resumes and pull-to-refresh pass false.
     */
    private var mIsFirstRequest = true


    /**
     * Inflates the header with attachToRoot false, because setHeaderView places it. It also tints
     * the refresh header white and hooks pull-to-refresh to a reload.
     */
    private fun initPsvHeaderContent() {
        binding.contentView.setBackListener { onBackPressed() }
        binding.contentView.setRightListener { mPresenter.jumpToDetail() }
        binding.contentView.setTitle(mLimitTitle)
        headerBinding =
            GiveLimitHeaderBinding.inflate(LayoutInflater.from(this), binding.root, false)

        tvIntegral = headerBinding.tvIntegral
        llPointExchange = headerBinding.llPointExchange
        llHint = headerBinding.llHint
        tvBalanceNotice = headerBinding.tvBalanceNotice
        binding.contentView.setHeaderView(headerBinding.root)
        val gatClassicHeader = binding.contentView.gatClassicHeader
        gatClassicHeader.setHeaderViewColor(Color.WHITE)
        gatClassicHeader.getTextView().setTextColor(Color.WHITE)

        // The refresh spinner keeps running until the presenter calls onRefreshComplete.
        binding.contentView.smartRefreshLayout.setOnRefreshListener {
            mPresenter.loadLimit(mQuotaId, false)
        }
    }

    private lateinit var mPopView: TextPopupView
    /**
     * Each click event carries the quota id as a string and the title as "name".
     */
    private fun trackBtnClick(btnClickName: String) {
        val properties = BtnClickEvent.Properties(btnClickName)
        val event = BtnClickEvent(properties)
        event.wrapEvent(mapOf("id" to mQuotaId.toString(), "name" to mLimitTitle))
        trackHelper.onBtnClickEvent(event)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_give_limit
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        mQuotaId = intent.getIntExtra("id", 0)
        mLimitTitle = intent.getStringExtra("title") ?: ""
    }

    override fun hideDueReminderView() {
        headerBinding.dueReminderLayout.visibility = View.GONE
    }

    override fun immersive() {
        StatusBarUtils.immersive(this)
        StatusBarUtils.setPaddingSmart(this, binding.contentView.getBar())
        StatusBarUtils.setPaddingSmart(
            this,
            binding.contentView.headerBg
        )
    }

    /**
     * The adapter is built over mEntityList while it is still empty; items only appear after
     * showApps.
     */
    override fun initData() {
        super.initData()
        mAdapter = LimitAdapter(context, mEntityList)
        val recyclerView = binding.contentView.recyclerView
        recyclerView
            .setLayoutManager(
                GridLayoutManager(
                    context,
                    GIVE_LIMIT_COLUMN_COUNT
                )
            )
        binding.contentView.recyclerView.setAdapter(mAdapter)
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        super.initView()
        // Retry reloads with true, the same flag as the first resume.
        pageHelper.setOnRetryClickListener { mPresenter.loadLimit(mQuotaId, true) }
        hideActionBar()
        initPsvHeaderContent()
        // Both the placeholder and the error image are assets_bg, so a failed or null URL in
        // loadBgImage leaves that image in the header.
        mDefaultConfig = ImageLoadConfig.Builder()
            .setCrossFade(true)
            .setSkipMemoryCache(true)
            .setDiskCache(ImageLoadConfig.DiskCache.ALL)
            .setError(R.mipmap.assets_bg)
            .setPlaceholder(R.mipmap.assets_bg)
            .setPriority(ImageLoadConfig.LoadPriority.HIGH)
            .build()
    }

    /**
     * An empty detail link is ignored and nothing is opened.
     */
    override fun jumpGiveLimitDetail(detail: String) {
        if (!TextUtils.isEmpty(detail)) {
            ConfigMessenger.push(context, detail, mapOf(Pair("name", mLimitTitle)))
        }
    }

    override fun loadBgImage(bgImageUrl: String?) {
        AppImageLoader.loadWithConfigAndListener(
            binding.contentView.headerBg,
            bgImageUrl,
            mDefaultConfig,
            null
        )
    }

    override fun onRefreshComplete() {
        binding.contentView.smartRefreshLayout.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The flag is read before it is cleared, so only the first resume sends true.
        mPresenter.loadLimit(mQuotaId, mIsFirstRequest)
        mIsFirstRequest = false
    }

    override fun registerPageProperties(): MutableMap<String, Any> {
        // The !! throws if the base class returns null.
        val map = super.registerPageProperties()!!
        map["id"] = mQuotaId.toString()
        map["name"] = mLimitTitle
        map["\$title"] = "资产兑换区"
        return map
    }

    override fun setPageTitle(title: String) {
        binding.contentView.setTitle(title)
    }

    /**
     * Clears the list before adding, so a repeated callback replaces the items rather than
     * appending to them.
     */
    override fun showApps(apps: ArrayList<ValueEntity>) {
        mEntityList.clear()
        mEntityList.addAll(apps)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * maxLines is first set to 4 so the text is laid out before the check in onPreDraw. Each call
     * adds a new pre-draw listener and replaces the click listener on the more button.
     */
    override fun showDueReminderView(dueReminders: String) {
        headerBinding.dueReminderLayout.visibility = View.VISIBLE
        headerBinding.tvDueReminder.maxLines = 4
        // Collapse the reminder to three lines and show the "more" button when it overflows
        headerBinding.tvDueReminder.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // A reminder longer than three lines is cut to three and the more button appears.
                // A reminder of three lines or fewer keeps the button hidden.
                if (headerBinding.tvDueReminder.lineCount > 3) {
                    headerBinding.tvDueReminder.maxLines = 3
                    headerBinding.dueReminderMore.visibility = View.VISIBLE
                } else {
                    headerBinding.dueReminderMore.visibility = View.GONE
                }
                // The listener removes itself so the check runs once. Returning false drops the
                // current frame, so the view is drawn again with the new maxLines.
                headerBinding.tvDueReminder.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }

        })
        headerBinding.tvDueReminder.text = dueReminders
        // The more button opens a dialog showing the full reminder text.
        headerBinding.dueReminderMore.setOnClickListener {
            val root =
                LayoutInflater.from(context).inflate(R.layout.view_due_reminders_content, null)
            root.requireViewById<TextView>(R.id.tvReminder).text = dueReminders
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // After the first layout, content taller than dp_300 gets a scroll view fixed
                    // at that height, so long text scrolls inside the dialog. The listener then
                    // removes itself.
                    val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.dp_300)
                    if ((v?.height ?: 0) > dimensionPixelSize) {
                        root.requireViewById<ScrollView>(R.id.scrollView).layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dimensionPixelSize
                            )
                    }
                    root.removeOnLayoutChangeListener(this)
                }
            })
            AlertDialogUtils.newBuilder(context).setTitle(getString(R.string.string_due_reminder))
                .setContentView(root).setOKBtn(getString(R.string.dialog_i_know))
                .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600)).show()
            trackHelper?.onButtonClick("查看全部")
        }
    }

    /**
     * The fee icon always opens the usage URL and tracks the click. The pop-up hint shows only
     * while the per-user flag "mine_gat_quota" is false, and that flag is set true right after the
     * first showing.
     */
    override fun showFeeDes(feeSummaryUrl: String) {
        binding.contentView.ivFeeDes.visibility = View.VISIBLE
        binding.contentView.setIvFeeDesListener {
            ConfigMessenger.push(this, feeSummaryUrl)
            trackBtnClick("使用说明")
        }
        val isNewFlag = SpUtilsForUser.getBoolean(context, "mine_gat_quota", false)
        if (!isNewFlag) {
            mPopView = TextPopupView(context)
            mPopView.showWithOffset(binding.contentView.ivFeeDes)
            SpUtilsForUser.putBoolean(context, "mine_gat_quota", true)
        }
    }

    /**
     * The point-exchange entry is visible only when isSupportedLimitToPoint equals 1. With no
     * useDescUrl the hint becomes INVISIBLE, which keeps its space in the layout. An empty
     * expireInfoStr falls back to the string_available_money text.
     */
    override fun showLimit(limit: HomeLimitEntity) {
        tvIntegral?.text = limit.amount
        llPointExchange?.visibility =
            if (limit.isSupportedLimitToPoint == 1) View.VISIBLE else View.GONE
        val exchangeUrl = limit.exchangeUrl
        llPointExchange?.setOnClickListener { ConfigMessenger.push(context, exchangeUrl) }
        if (!TextUtils.isEmpty(limit.useDescUrl)) {
            llHint?.visibility = View.VISIBLE
            llHint?.setOnClickListener { ConfigMessenger.push(context, limit.useDescUrl) }
        } else {
            llHint?.visibility = View.INVISIBLE
        }
        tvBalanceNotice?.text =
            if (!TextUtils.isEmpty(limit.expireInfoStr)) limit.expireInfoStr else resources.getString(
                R.string.string_available_money
            )
    }



    /**
     * Every item uses the same layout. Each cell binds the title and icon, shows the fee tag only
     * when svcFeeTag is 1, and opens link_url on click when that link is not empty.
     */
    class LimitAdapter(context: Context, valueList: ArrayList<ValueEntity>) :
        CommonAdapter<ValueEntity>(context, valueList) {
        override fun getLayoutAsItemViewType(
            viewEntity: ValueEntity,
            position: Int
        ): Int {
            return R.layout.recycler_item_give_limit_apps
        }

        override fun convert(
            holder: HomeViewHolder,
            viewEntity: ValueEntity,
            viewType: Int,
            position: Int,
        ) {
            holder.setText(R.id.tv_title, viewEntity.title)
                .setImageUrl(R.id.iv_icon, viewEntity.icon)
                .setVisible(R.id.tvFee, viewEntity.svcFeeTag == 1).setOnItemClickListener {
                    val link_url = viewEntity.link_url
                    if (!TextUtils.isEmpty(link_url)) {
                        ConfigMessenger.push(holder.context, link_url)
                    }
                }
        }
    }
}

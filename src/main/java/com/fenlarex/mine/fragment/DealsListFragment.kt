/*
 * Shows one asset's deals as a paged list grouped by month, filtered by a status value, and acts
 * as the view that DealListPresenter calls back with results, errors and empty states. Arguments
 * from getFragment are read in onAttach, before onCreateView creates the binding, wires the list
 * and loads page 1. pageNo and isHistory record which request is in flight; showDeal reads them
 * when its reply arrives, so they must not change between a request and its reply. dealList is
 * shared with the adapter, and every change to it ends with notifyDataSetChanged. Pull-to-refresh,
 * StatusCode bus events and history requests all reset pageNo to 1.
 */
package com.fenlarex.mine.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.mine.entities.DealEntity
import com.fenlarex.mine.entities.resp.AssetsDetailsRsp
import com.fenlarex.mine.presenter.DealListPresenter
import unnamed.AssetsDetailsContract
import unnamed.DealListAdapter
import unnamed.DealListBinding
import unnamed.EmptyStatePresenter
import unnamed.ErrorCallback
import unnamed.ErrorHandlerFactory
import unnamed.LifecycleDelegate
import unnamed.LifecycleDelegateImpl
import unnamed.LoadingHelper
import unnamed.LoadingHelperImpl
import unnamed.StateView
import unnamed.StatusCode
import unnamed.FragmentTrackHelper
import unnamed.TrackEventListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import org.greenrobot.eventbus.Subscribe

class DealsListFragment : Fragment(), AssetsDetailsContract.AssetsDetailsView {

    companion object {

        private const val KEY_POSITION = "position"
        private const val KEY_ASSET_ID = "asset_id"
        private const val KEY_ASSET_TYPE = "asset_type"
        private const val KEY_STATUS = "status"
        private const val KEY_IS_ENABLE_REFRESH = "is_enable_refresh"

        /**
         * isEnableRefresh defaults to true; the other values are stored as ints and read back in
         * handleArgsBundle.
         */
        fun getFragment(assetId: Int, assetType: Int, status: Int, position: Int, isEnableRefresh: Boolean = true): DealsListFragment {
            return DealsListFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean(KEY_IS_ENABLE_REFRESH, isEnableRefresh)
                    it.putInt(KEY_POSITION, position)
                    it.putInt(KEY_ASSET_ID, assetId)
                    it.putInt(KEY_ASSET_TYPE, assetType)
                    it.putInt(KEY_STATUS, status)
                }
            }
        }
    }

    private var viewPagePosition = 0
    private var assetId = 0
    private var assetType = 0
    private var status = 0
    private lateinit var mActivity: FragmentActivity
    private var binding: DealListBinding? = null
    /**
     * Created on first use and kept for the fragment's life, not for the view's life.
     */
    private val presenter: DealListPresenter by lazy {
        DealListPresenter(this)
    }
    private val dealList: ArrayList<DealEntity> = ArrayList()
    /**
     * Reads mActivity, so it must not be touched before onAttach. Its callback starts a history
     * request from page 1.
     */
    private val adapter: DealListAdapter by lazy {
        DealListAdapter(mActivity, dealList) {
            requestHistoryData()
        }
    }
    /**
     * Page to request next; showDeal increments it when the server reports more pages.
     */
    private var pageNo = 1
    /**
     * True while the list is being extended with history records; only a refresh or a status
     * change clears it.
     */
    private var isHistory = false
    private var isEnableRefresh = true
    private var mIsActive = false

    private var mLoadingHelper: LoadingHelper? = null
    private var mPageHelper: StateView? = null
    private var mErrorHandler: ErrorCallback? = null
    private var mTrackHelper: TrackEventListener? = null

    override fun getCustomizeErrorHandler(): ErrorCallback? {
        return null
    }

    /**
     * Cached per view; onDestroyView drops it so the next view gets a helper bound to its new
     * root.
     */
    override fun getLoadingHelper(): LoadingHelper {
        if (mLoadingHelper == null) {
            mLoadingHelper = LoadingHelperImpl(binding?.root)
        }
        return mLoadingHelper ?: LoadingHelperImpl(binding?.root)
    }

    override fun getPageHelper(): StateView {
        if (mPageHelper == null) {
            mPageHelper = EmptyStatePresenter(binding?.root)
        }
        return mPageHelper ?: EmptyStatePresenter(binding?.root)
    }

    override fun getErrorHandler(): ErrorCallback {
        if (mErrorHandler == null) {
            mErrorHandler = ErrorHandlerFactory.create(mActivity)
        }
        return mErrorHandler ?: ErrorHandlerFactory.create(mActivity)
    }

    override fun getTrackHelper(): TrackEventListener? {
        if (mTrackHelper == null) {
            mTrackHelper = FragmentTrackHelper(this)
        }
        return mTrackHelper
    }

    /**
     * Returns a new instance on every call.
     */
    override fun getLifecycleDelegate(): LifecycleDelegate {
        return LifecycleDelegateImpl()
    }

    /**
     * Counts all rows, including month headers and the history prompt, not only deals.
     */
    override fun getViewDataSize(): Int {
        return dealList.size
    }

    override fun isActive(): Boolean {
        return mIsActive
    }

    /**
     * The host must be a FragmentActivity, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtil.d("onAttach:$viewPagePosition")
        mActivity = context as FragmentActivity

        arguments?.let { handleArgsBundle(it) }
    }

    /**
     * Binding is created first because initView and initData reach it through null-safe calls and
     * would silently do nothing otherwise. The first load shows the full-page loading view only
     * when dealList is empty, so a recreated view that still holds rows just refreshes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mIsActive = true
        binding = DealListBinding.inflate(inflater, container, false)
        BusManager.register(this)
        initView()
        initData()
        refreshData()
        return binding!!.root
    }

    /**
     * Unregisters from the bus so StatusCode events no longer reach a fragment without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BusManager.unregister(this)
        mIsActive = false
        mLoadingHelper = null
        mPageHelper = null
        binding = null
    }

    /**
     * Bus event that switches the status filter and reloads from page 1.
     */
    @Subscribe
    fun onSelectAssetsType(refreshDealDataEvent: StatusCode) {
        status = refreshDealDataEvent.status
        refreshData()
    }

    fun initData() {
        // Retry repeats the last request with the current pageNo and isHistory, showing the page
        // loading view.
        getPageHelper().setOnRetryListener {
            requestData(true)
        }
        binding?.ptrRecyclerView?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.ptrRecyclerView?.recyclerView?.adapter = adapter
    }

    fun initView() {
        binding?.ptrRecyclerView?.refreshLayout?.setEnableRefresh(isEnableRefresh)
        binding?.ptrRecyclerView?.refreshLayout?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Uses pageNo as already advanced by showDeal, so a load after page 1 asks for page 2.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                requestData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                isHistory = false
                pageNo = 1
                requestData(false)
            }
        })
    }

    private fun refreshData() {
        isHistory = false
        pageNo = 1
        requestData(dealList.size == 0)
    }

    private fun handleArgsBundle(bundle: Bundle) {
        viewPagePosition = bundle.getInt(KEY_POSITION)
        assetId = bundle.getInt(KEY_ASSET_ID)
        assetType = bundle.getInt(KEY_ASSET_TYPE)
        status = bundle.getInt(KEY_STATUS)
        isEnableRefresh = bundle.getBoolean(KEY_IS_ENABLE_REFRESH)
    }

    /**
     * Keeps isHistory set, so showDeal appends these rows to the existing list instead of clearing
     * it.
     */
    private fun requestHistoryData() {
        pageNo = 1
        isHistory = true
        requestData(false)
    }

    private fun requestData(isShowPagerLoading: Boolean) {
        presenter.loadDeals(isShowPagerLoading, assetType, assetId, pageNo, status, isHistory)
    }

    /**
     * Groups deals by month against the last row already in dealList, so a page continues the
     * previous page's month without a second header. Example: the last row is from March; a March
     * deal adds only a type 1 row, and an April deal adds a type 12 header and then the row.
     */
    private fun loadData(dealsList: List<AssetsDetailsRsp.Deal>) {
        for (deal in dealsList) {
            val monthLong = deal.dealTime.toLong()
            if (dealList.size > 0) {
                // Header rows carry the deal's dealTime, so the comparison still works when the
                // last row is a header.
                val dealTime = dealList[dealList.size - 1].dealTime?.toLong() ?: 0L
                if (DateTimeUtil.isSameMonth(dealTime, monthLong)) {
                    dealList.add(DealEntity(deal.dealTime,
                            getBalance(deal.balance),
                            DateTimeUtil.formatDate(monthLong, "MM-dd HH:mm"),
                            deal.amount,
                            deal.details,
                            deal.type,
                            deal.linkUrl,
                            null,
                            1))
                    continue
                }
            }
            // a new month starts with a header entry before the deal itself
            dealList.add(DealEntity(deal.dealTime, null, null, null, null, null, "",
                    DateTimeUtil.getMonthOfRecord(resources, monthLong), 12))
            dealList.add(DealEntity(deal.dealTime,
                    getBalance(deal.balance),
                    DateTimeUtil.formatDate(monthLong, "MM-dd HH:mm"),
                    deal.amount,
                    deal.details, deal.type,
                    deal.linkUrl,
                    null,
                    1))
        }
    }

    /**
     * A null balance gives an empty string instead of a formatted one.
     */
    private fun getBalance(balance: String?): String {
        return if (balance != null) {
            String.format(getString(R.string.string_assets_balance_format), balance)
        } else ""
    }

    private fun getMonth(time: Long): String {
        val formatStr = if (DateTimeUtil.isThisYear(time)) {
            if (DateTimeUtil.isCurrentMonth(time)) {
                resources.getString(R.string.string_this_month)
            } else {
                DateTimeUtil.formatDate(time, resources.getString(R.string.format_month))
            }
        } else {
            DateTimeUtil.formatDate(time, resources.getString(R.string.format_year_month))
        }
        return formatStr
    }

    /**
     * Status 1 and 2 get their own empty messages; any other value gets the combined one.
     */
    private fun getEmptyText(status: Int): String {
        return when (status) {
            1 -> getString(R.string.prompt_asset_empty_of_in)

            2 -> getString(R.string.prompt_asset_empty_of_out)

            else -> getString(R.string.prompt_asset_empty_of_in_out)
        }
    }

    /**
     * A null or empty year gives the generic prompt; otherwise the year is put into the message.
     */
    private fun getEmptyRetryText(year: String?): String {
        return if (TextUtils.isEmpty(year)) {
            getString(R.string.string_show_data_before_long_time)
        } else {
            getString(R.string.string_show_data_before_year, year ?: "")
        }
    }

    /**
     * A first page outside history mode replaces the list and scrolls to the top. Other pages,
     * including the first history page, are appended and only end the load-more state. Example:
     * refresh with hasMore 1 clears the list, adds rows and sets pageNo to 2.
     */
    override fun showDeal(assetsDetails: AssetsDetailsRsp) {
        when {
            pageNo == 1 && !isHistory -> {
                binding?.ptrRecyclerView?.let { value ->
                    value.finishRefreshWithHasMore(assetsDetails.hasMore == 1)
                    value.recyclerView.smoothScrollToPosition(0)
                }
                dealList.clear()
            }
            else -> binding?.ptrRecyclerView?.finishLoadMore(assetsDetails.hasMore == 1)
        }
        // Drops the trailing history prompt row before history rows are appended after it.
        if (isHistory && pageNo == 1) {
            dealList.removeLastOrNull()
        }
        // A null hasMore leaves pageNo unchanged, the same as 0.
        assetsDetails.hasMore?.let {
            if (it == 1) {
                pageNo++
            }
        }
        loadData(assetsDetails.list)
        // The type 999 prompt goes last only when the list is non-empty, no pages remain, history
        // mode is off and the reply says history exists; the adapter callback then loads history.
        if (dealList.size > 0 && assetsDetails.hasMore != 1 && !isHistory && assetsDetails.isHistoryExisting()) {
            dealList.add(DealEntity("", null, null, null, getEmptyRetryText(assetsDetails.year), null, "", null, 999))
        }
        adapter.notifyDataSetChanged()
    }

    override fun showContent() {
        binding?.ptrRecyclerView?.loadingLayout?.showContent()
    }

    override fun showLoading() {
        binding?.ptrRecyclerView?.let {
            it.loadingLayout?.showLoadingView()
        }
    }

    /**
     * Both refresh and load-more are stopped with no more data, so neither spinner stays running
     * after a failure.
     */
    override fun showError(t: Throwable) {
        binding?.ptrRecyclerView?.let {
            it.finishRefreshWithHasMore(false)
            it.finishLoadMore(false)
            it.loadingLayout?.showError()
        }
    }

    /**
     * When history exists, the error layout serves as an empty view whose retry button loads
     * history. Otherwise the plain empty view shows the status-based text.
     */
    override fun showEmpty(isExistHistory: Boolean, year: String?) {
        binding?.ptrRecyclerView?.let {
            if (isExistHistory) {
                it.finishRefreshWithHasMore(false)
                it.finishLoadMore(false)
                it.loadingLayout?.setErrorText(getEmptyText(status))
                it.loadingLayout?.setErrorImage(R.drawable.empty_view_empty_default)
                it.loadingLayout?.setRetryText(getEmptyRetryText(year))
                it.loadingLayout?.setRetryListener {
                    requestHistoryData()
                }
                it.loadingLayout?.showError()
            } else {
                it.finishRefreshWithHasMore(false)
                it.finishLoadMore(false)
                it.loadingLayout?.setEmptyText(getEmptyText(status))
                it.loadingLayout?.showEmpty()
            }
        }
    }

    /**
     * Only shows a toast; the list and its layout stay as they are.
     */
    override fun showEmptyOfToastNull() {
        ToastUtil.show(context, R.string.string_not_search_reports)
    }
}

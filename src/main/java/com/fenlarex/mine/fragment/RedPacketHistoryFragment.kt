/*
 * Shows a pull-to-refresh list of red packet history for one of two states, handing loading,
 * paging and retry to RedPacketHistoryPresenter and rendering what it returns through the contract
 * callbacks. The state and pager position come from the arguments built by getFragment and are
 * read in onAttach, before onCreateView builds the view, wires the listeners in initView and
 * starts the first refresh in initData. Helpers for errors, loading, page state and tracking are
 * created on first request and cached in fields. Callbacks reach the view only through the
 * nullable contentBinding, so work that arrives after onDestroyView is skipped.
 */
package com.fenlarex.mine.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.mine.presenter.RedPacketHistoryPresenter
import unnamed.DefaultLifecycleDelegate
import unnamed.DefaultLoadingHelper
import unnamed.EmptyStatePresenter
import unnamed.ErrorCallback
import unnamed.ErrorHandlerFactory
import unnamed.FragmentTrackHelper
import unnamed.LayoutListBinding
import unnamed.LifecycleDelegate
import unnamed.RedPacketHistoryContract
import unnamed.LoadingHelper
import unnamed.RedPacketAdapter
import unnamed.StateView
import unnamed.TrackEventListener

class RedPacketHistoryFragment : Fragment(), RedPacketHistoryContract.ListView {
    /**
     * Holds a string resource id used as a state marker; it keeps this default unless arguments
     * are present, and getStatus compares against it.
     */
    private var status = R.string.string_ticket_used
    private var viewPagePosition: Int = 0
    private var isResume = false
    private var contentBinding: LayoutListBinding? = null
    /**
     * Created on first use, which is the initData call in onCreateView or a listener set in
     * initView.
     */
    val mPresent by lazy { RedPacketHistoryPresenter(this)}
    private var mLoadingHelper: LoadingHelper? = null
    private var mPageHelper:StateView? = null
    private lateinit var mTrackHelper:TrackEventListener

    private var mErrorHandler: ErrorCallback? = null
    /**
     * Creates the handler on the first call and reuses it on later calls.
     */
    override fun getErrorHandler(): ErrorCallback {
        if (mErrorHandler == null) {
            mErrorHandler = ErrorHandlerFactory.create(context)
        }
        return mErrorHandler ?: ErrorHandlerFactory.create(context)
    }

    override fun getCustomizeErrorHandler(): ErrorCallback? = null

    /**
     * Unlike the other getters, this returns a new delegate on every call.
     */
    override fun getLifecycleDelegate(): LifecycleDelegate {
        return DefaultLifecycleDelegate()
    }

    /**
     * Depends on mActivity from onAttach; a call before attach builds and caches the helper with a
     * null activity.
     */
    override fun getLoadingHelper(): LoadingHelper {
        if (mLoadingHelper == null) {
            mLoadingHelper = DefaultLoadingHelper(mActivity)
        }
        return mLoadingHelper ?: DefaultLoadingHelper(mActivity)
    }

    override fun getLoadingLayout(): EmptyLayout? {
        return contentBinding?.refreshRecyclerView?.loadingLayout
    }

    override fun getPageHelper(): StateView {
        if (mPageHelper == null) {
            // contentBinding is only set in onCreateView, so calling this before passes null to
            // EmptyStatePresenter.
            mPageHelper = EmptyStatePresenter(contentBinding?.root)
        }
        return mPageHelper ?: EmptyStatePresenter(contentBinding?.root)
    }

    /**
     * Maps the stored resource id to a status code: 2 when it equals string_ticket_used, otherwise
     * 4.
     */
    override fun getStatus(): Int {
        return if (status == R.string.string_ticket_used) 2 else 4
    }

    override fun getTrackHelper(): TrackEventListener {
        if (!::mTrackHelper.isInitialized) {
            mTrackHelper = FragmentTrackHelper(this)
        }
        return mTrackHelper
    }

    private var mIsActive = false

    private var mActivity: FragmentActivity? = null

    /**
     * Overwrites the defaults; Bundle.getInt yields 0 for a missing key, which getStatus then
     * reads as 4.
     */
    private fun handleArgsBundle(bundle: Bundle) {
        status = bundle.getInt(KEY_STATUS)
        viewPagePosition = bundle.getInt(KEY_POSITION)
    }

    fun initData() {
        mPresent.refresh()
    }

    /**
     * Must run after contentBinding is set, or the empty text and every listener are skipped
     * without notice. Retry reuses refresh, pull-down calls reload and reaching the end calls
     * loadMore.
     */
    fun initView() {
        getLoadingLayout()?.setEmptyText(getString(if(getStatus() ==2)R.string.string_empty_red_list_used
            else R.string.string_empty_red_list_expired))
        contentBinding?.refreshRecyclerView?.run {
            val linearLayoutManager = LinearLayoutManager(getContext())
            recyclerView.setLayoutManager(linearLayoutManager)
            getLoadingLayout()?.setRetryListener { mPresent.refresh() }
            setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
                override fun onRefreshStart() {
                    mPresent.reload()
                }
            })
            setOnLoadMoreListener(object : PtrRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    mPresent.loadMore()
                }
            })
        }
    }

    /**
     * Arguments are read here so that status is known before onCreateView calls initView; the cast
     * throws if the host is not a FragmentActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        arguments?.let { handleArgsBundle(it) }
    }

    /**
     * Order matters: the binding must be stored before initView reads it, and initData runs last
     * so the first refresh starts with the listeners and layout manager in place.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mIsActive = true
        val binding = LayoutListBinding.inflate(inflater, container, false)
        contentBinding = binding
        initView()
        initData()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mIsActive = false
    }

    /**
     * Clearing the binding turns later presenter callbacks into no-ops through the safe calls,
     * while isActive still reports true until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contentBinding = null
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This callback can arrive before attach, so tracking is sent only once the fragment is
        // added and has its activity; the label sent depends on whether getStatus is 2.
        if (isVisibleToUser && isAdded && mActivity != null) {
            //加载用选卡打点
            getTrackHelper().onButtonClick(if(getStatus() ==2)"已使用"else "已过期")
        }
    }

    override fun isActive(): Boolean = mIsActive

    /**
     * The same hasMore flag goes to both finish calls, so it ends either a pull refresh or a
     * load-more.
     */
    override fun loadingComplete(hasMore: Boolean) {
        contentBinding?.refreshRecyclerView?.run {
            finishRefreshWithHasMore(hasMore)
            finishLoadMore(hasMore)
        }
    }

    /**
     * Only the first adapter is attached; later calls keep the attached one and just notify the
     * adapter passed in, even when the view is already gone.
     */
    override fun showData(adapter: RedPacketAdapter) {
        contentBinding?.refreshRecyclerView?.apply {
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val KEY_STATUS = "status"
        private const val KEY_POSITION = "position"
        /**
         * Packs status and position into the arguments, which are read back in onAttach; passing
         * string_ticket_used as status gives code 2 from getStatus, and any other value gives 4.
         */
        fun getFragment(status: Int, position: Int) : RedPacketHistoryFragment =
            RedPacketHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_STATUS, status)
                    putInt(KEY_POSITION, position)
                }
            }
    }

}

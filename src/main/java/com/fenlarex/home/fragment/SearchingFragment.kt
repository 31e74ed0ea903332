/*
 * Shows the pre-search list for the typed keyword and scene, filled by a presenter that also gets
 * the callbacks for tapping more and for saving a keyword. Data setup attaches a
 * VirtualLayoutManager and a DelegateAdapter, starts the load, and hides the soft keyboard
 * whenever the list is touched. The presenter then calls back to show the empty page or the
 * content.
 */
package com.fenlarex.home.fragment

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.track.TrackPage
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.home.contract.SearchingView
import com.fenlarex.home.presenter.SearchingPresenter
import unnamed.Inject

@TrackPage("给到预搜索")
@SuppressLint("ValidFragment")
class SearchingFragment
/**
 * Generates overloads for the trailing defaults, including a no-argument one whose two callbacks
 * do nothing.
 */
@JvmOverloads
constructor(
    private val keyword: String = "",
    private val scene: Int = 1,
    private val onClickMore: (String) -> Unit = {},
    private val saveKeyword: (String) -> Unit = {}
) : BaseFragment(), SearchingView {

    @Inject
    lateinit var mPresenter: SearchingPresenter

    private val mVirtualLayoutManager: VirtualLayoutManager by lazy {
        VirtualLayoutManager(context!!)
    }

    private val mDelegateAdapter: DelegateAdapter by lazy {
        DelegateAdapter(mVirtualLayoutManager)
    }

    private val prvList: PtrRecyclerView
        get() = view?.findViewById<View>(R.id.prvList) as PtrRecyclerView

    override fun getLayoutResourceId(): Int {
        return 2131558961
    }

    override fun initView() {
        prvList.refreshLayout.isEnabled = false
        prvList.loadingLayout?.setEnabled(false)
        prvList.loadingLayout?.setEmptyText(getString(R.string.search_empty_result))
    }

    override fun initData() {
        prvList.recyclerView.layoutManager = mVirtualLayoutManager
        prvList.recyclerView.adapter = mDelegateAdapter
        mPresenter.loadSearching(keyword, scene, onClickMore, saveKeyword)
        // Fires on every touch event the list receives, not only on taps.
        prvList.recyclerView.setOnTouchListener { _, _ ->
            //隐藏软键盘
            SoftKeyboardUtil.hideSoftInput(mActivity)
            // Returning false leaves the event unconsumed, so the list still scrolls and handles
            // clicks.
            false
        }
    }

    override fun showEmptyPage() {
        prvList.showEmpty()
    }

    override fun showSearchResult(adapters: ArrayList<DelegateAdapter.Adapter<*>>) {
        prvList.showContent()
        // Replaces the whole adapter set, then notifyDataSetChanged redraws it.
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }
}

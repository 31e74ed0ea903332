/*
 * Shows the search results for the keywords, scene and source passed in, in one list that a
 * presenter fills. Data setup attaches a VirtualLayoutManager and a DelegateAdapter to the list
 * and starts the load. The presenter then calls back to show the empty, error or content state.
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
import com.fenlarex.home.contract.SearchResultView
import com.fenlarex.home.presenter.SearchResultPresenter
import unnamed.Inject

@TrackPage("给到搜索结果页")
class SearchResultFragment
@SuppressLint("ValidFragment")
@JvmOverloads
constructor(
    private val keyWords: String = "",
    private val scene: Int = 1,
    private val keywordSource: Int = 1
) :
    BaseFragment(), SearchResultView {

    @Inject
    lateinit var mPresenter: SearchResultPresenter

    private val mVirtualLayoutManager: VirtualLayoutManager by lazy {
        // Throws if the fragment has no context when this is first read, which happens in
        // initData.
        VirtualLayoutManager(context!!)
    }

    private val mDelegateAdapter: DelegateAdapter by lazy {
        DelegateAdapter(
            mVirtualLayoutManager
        )
    }

    // Looks the view up again on every read; before the view exists, the cast of null throws.
    private val prvList: PtrRecyclerView
        get() = view?.findViewById<View>(R.id.prvList) as PtrRecyclerView

    override fun getLayoutResourceId(): Int = 2131558628

    override fun initView() {
        prvList.refreshLayout.isEnabled = false
        prvList.loadingLayout?.setEnabled(false)
        prvList.loadingLayout?.setEmptyText(getString(R.string.search_empty_result))
    }

    override fun initData() {
        prvList.recyclerView.layoutManager = mVirtualLayoutManager
        prvList.recyclerView.adapter = mDelegateAdapter
        // The layout manager and adapter must be set first, since showSearchData fills this same
        // adapter.
        mPresenter.loadSearchMore(keyWords, scene, keywordSource)
    }

    override fun showEmpty() {
        prvList.showEmpty()
    }

    override fun showErrorPage() {
        prvList.showError()
    }

    override fun showSearchData(adapters: ArrayList<DelegateAdapter.Adapter<*>>) {
        prvList.showContent()
        // Replaces all sub-adapters at once, so each result set overwrites the previous one rather
        // than appending to it.
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }
}

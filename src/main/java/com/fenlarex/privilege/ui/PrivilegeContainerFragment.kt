/*
 * Hosts a pull-to-refresh list whose rows come from a DelegateAdapter on a VirtualLayoutManager,
 * filled by a PrivilegeContainerPresenter that receives this fragment as its view. Refresh, retry
 * and load-more gestures go to the presenter. The presenter answers through the contract callbacks
 * below: it swaps the adapter list, shows empty or error states, embeds a web page as a fallback,
 * scrolls, or pushes a background colour up to a host. onAttach looks for the scroll-listener host
 * and the background-colour host in the parent fragment first and then the activity, so either may
 * stay null.
 */
package com.fenlarex.privilege.ui

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.common.web.ui.WebFragment
import com.fenlarex.home.contract.HomeTheme
import com.fenlarex.homepage.helper.HomeTitleHelper
import com.fenlarex.privilege.presenter.PrivilegeContainerPresenter
import com.fenlarex.view.HomeTitleBar
import unnamed.FragmentUtils
import unnamed.PageBgColorHost
import unnamed.PrivilegeContainerContractPresenter
import unnamed.PrivilegeContainerContractView
import unnamed.RecyclerViewScrollListenersProvider

/**
 * Title: 特权容器页
 */
class PrivilegeContainerFragment : BaseFragment(), PrivilegeContainerContractView {
    /**
     * Set in initView, and every view callback below reads it, so a callback arriving before
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mRefreshLayout: PtrRecyclerView
    private lateinit var mDelegateAdapter: DelegateAdapter
    /**
     * Built eagerly with this fragment as its view, so it exists before any lifecycle method runs.
     */
    private val presenter: PrivilegeContainerContractPresenter = PrivilegeContainerPresenter(this)
    /**
     * Both hosts are resolved in onAttach and stay null when neither the parent fragment nor the
     * activity implements the interface; every use of them is null-safe.
     */
    private var host: RecyclerViewScrollListenersProvider? = null
    private var pageColorHost: PageBgColorHost? = null

    companion object {
        @JvmStatic
        fun create(): PrivilegeContainerFragment {
            return PrivilegeContainerFragment()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_fragment_privilege

    override fun getTrackPageTitle(): String = "特权"

    override fun initData() {
        super.initData()
        // First load; the same call also serves pull-to-refresh and retry.
        presenter.loadData()
    }

    override fun initView() {
        super.initView()
        val htbToolbar = mRootView.findViewById<HomeTitleBar>(R.id.htbToolbar)!!
        val titleContent = mRootView.findViewById<View>(R.id.titleContent)!!
        htbToolbar.setTitle(R.string.privilege_title)
        HomeTitleHelper.prepareTitleContent(mActivity, titleContent)
        HomeTitleHelper.decorateTitleContent(mActivity, titleContent)
        htbToolbar?.applyTheme(HomeTheme.current())
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout)!!
        // DelegateAdapter is constructed with this same manager, and scrollToPosition later casts
        // the recycler view's manager to LinearLayoutManager.
        val layoutManager = VirtualLayoutManager(mActivity)
        mRefreshLayout.recyclerView.run {
            this.layoutManager = layoutManager
            mDelegateAdapter = DelegateAdapter(layoutManager)
            adapter = mDelegateAdapter
            // Starts with an empty adapter list, so the list has no rows until showRefreshedView
            // delivers the presenter's adapters.
            mDelegateAdapter.setAdapters(ArrayList<DelegateAdapter.Adapter<*>>())
            // Listeners come from the host resolved in onAttach; when no host was found, nothing
            // is added.
            host?.providerRecyclerViewOnScrollListeners()?.forEach {
                addOnScrollListener(it)
            }
        }
        mRefreshLayout.setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                presenter.loadData()
            }
        })
        mRefreshLayout.setOnLoadMoreListener(object : PtrRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })
        // Retry shows the loading state first, then repeats the full initial load rather than
        // calling loadMore.
        mRefreshLayout.setRetryListener { view : View ->
            loadingHelper.showLoading()
            presenter.loadData()
        }
        // loadingLayout may be null, in which case no error text is set.
        mRefreshLayout.loadingLayout?.setErrorText(resources.getString(R.string.privilege_tab_error))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity: the context is checked only when the parent
        // did not supply a host.
        parentFragment?.let {
            if (it is RecyclerViewScrollListenersProvider) {
                host = it
            }
        }
        if (host == null && context is RecyclerViewScrollListenersProvider) {
            host = context
        }

        // The background-colour host follows the same precedence but is resolved independently, so
        // the two hosts can come from different objects.
        parentFragment?.let {
            if (it is PageBgColorHost) {
                pageColorHost = it
            }
        }
        if (pageColorHost == null && context is PageBgColorHost) {
            pageColorHost = context
        }
    }

    override fun showWebFallback(emptyUrl: String) {
        // The lambda supplies a WebFragment for emptyUrl, with true as its second argument, to be
        // shown in privileges_fallback_container under the tag privilege_web_view.
        FragmentUtils.findOrCreateFragment(childFragmentManager, R.id.privileges_fallback_container, "privilege_web_view") {
            WebFragment.newInstance(emptyUrl, true)
        }
    }

    override fun setRefreshEnabled(isEnable: Boolean) {
        mRefreshLayout.finishLoadMore(isEnable)
    }

    override fun setBackgroundColor(bgColor: String) {
        // The colour is dropped silently when no PageBgColorHost was found in onAttach.
        pageColorHost?.setPageBgColor(bgColor)
    }

    override fun onRefreshCompleted(canLoadMore: Boolean) {
        mRefreshLayout.finishRefreshWithHasMore(canLoadMore)
    }

    override fun showEmptyView() {
        mRefreshLayout.showEmptyView()
    }

    override fun showErrorView(error: Throwable?) {
        mRefreshLayout.showError()
    }

    override fun showRefreshedView(adapters: List<DelegateAdapter.Adapter<*>>) {
        mRefreshLayout.showContent()
        // Replaces the whole adapter list, then notifyDataSetChanged redraws every row, since the
        // old and new lists are not compared.
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun scrollToPosition(position: Int?, offset: Int) {
        // A null position is ignored; otherwise the presenter maps it to an adapter position, and
        // the cast relies on the VirtualLayoutManager installed in initView.
        position?.let {
            (mRefreshLayout.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(presenter.toAdapterPosition(it), offset)
        }
    }
}

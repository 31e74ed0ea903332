/*
 * Shows a page screen: it inflates the page layout, gives the pull-to-refresh view's inner
 * RecyclerView to CmsEngineBuilder, shows the loading state and sends both retry callbacks to
 * retryLoad.
 */
package com.fenlarex.jalvitro.cms.ui

import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView

import unnamed.CmsEngineBuilder

/**
 * <p>CMS页面展示</p>
 *
 */
class CmsPageFragment : BaseFragment() {
    /**
     * Set only in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRefreshLayout: PtrRecyclerView

    override fun getLayoutResourceId(): Int {
        return R.layout.cms_layout_page
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        mRefreshLayout = mRootView.findViewById(R.id.refresh)!!
        // This retry and the page helper retry below both call retryLoad, so either retry path
        // reaches the same handler.
        mRefreshLayout.setRetryListener {
            retryLoad()
        }
        val recyclerView = mRefreshLayout.recyclerView
        CmsEngineBuilder().init(mActivity, recyclerView)
        pageHelper.showLoading()

        pageHelper.setOnRetryClickListener { retryLoad() }

        //todo 加载数据
    }

    private fun retryLoad() {
    }
}

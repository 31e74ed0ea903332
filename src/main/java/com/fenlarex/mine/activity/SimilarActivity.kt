/*
 * Lists products similar to one given product. handleIntent injects parameters, and initData
 * passes productId to the presenter. The presenter returns its sections through showContent, which
 * swaps them into a DelegateAdapter laid out by a VirtualLayoutManager, both built when the
 * activity object is created.
 */
package com.fenlarex.mine.activity

import android.content.Intent

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.databinding.ActivitySimilarBinding
import com.fenlarex.mine.presenter.SimilarPresenter

import java.util.ArrayList

import unnamed.FieldTag
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ParamsInjector
import unnamed.ProductContract
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("看相似")
@PageAnnotation
class SimilarActivity : BaseActivity(), ProductContract.ContentView {

    private val mPresenter: ProductContract.Listener by lazy { SimilarPresenter(this) }
    private val mVirtualLayoutManager = VirtualLayoutManager(context)
    private val mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager)

    @FieldTag
    @JvmField
    var productId: String? = ""
    private val binding: ActivitySimilarBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivitySimilarBinding.bind(requireActivityContentView(activity))
    }


    override fun getLayoutResourceId(): Int {
        return R.layout.activity_similar
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Injection runs after the base class has handled the intent.
        ParamsInjector.inject(this)
    }

    override fun initData() {
        productId?.let {
            mPresenter.onProductClick(it)
        }
    }

    override fun initView() {
        showActionBar()
        setHeadTitle(getString(R.string.string_similar))
        binding.refreshRecyclerView.refreshLayout.setEnableRefresh(false)
        // Refresh and load-more are off, so content only changes when the presenter calls
        // showContent.
        binding.refreshRecyclerView.refreshLayout.setEnableLoadMore(false)
        binding.refreshRecyclerView.recyclerView.layoutManager = mVirtualLayoutManager
        binding.refreshRecyclerView.recyclerView.adapter = mDelegateAdapter
        // Adds 20dp below the last item; clipToPadding false lets content scroll into that space.
        binding.refreshRecyclerView.recyclerView.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.dp_20)
        )
        binding.refreshRecyclerView.recyclerView.clipToPadding = false
    }

    override fun showContent(adapters: ArrayList<DelegateAdapter.Adapter<*>>) {
        // Clearing first ensures the new list fully replaces earlier sections rather than adding
        // to them.
        mDelegateAdapter.clear()
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
        // The empty view is hidden on every call, even when the adapter list is empty.
        binding.refreshRecyclerView.showEmptyView(false)
    }

    companion object {
        const val KEY_PARAMS_PRODUCT_ID = "product_id"

        /**
         * Distinct codes for the target, empty, recommend and similar section types.
         */
        const val ADAPTER_TYPE_TARGET = 1001
        const val ADAPTER_TYPE_EMPTY = 1002
        const val ADAPTER_TYPE_RECOMMEND = 1003
        const val ADAPTER_TYPE_SIMILAR = 1004

    }
}

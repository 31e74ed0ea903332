/*
 * Shows the privacy settings as a static list whose sections are supplied by a presenter. initData
 * asks the presenter for content through onDone. The presenter answers through showList with a
 * list of section adapters. Those adapters are placed into one DelegateAdapter, which shares a
 * VirtualLayoutManager with the recycler view set up in initView.
 */
package com.fenlarex.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import unnamed.LayoutListBinding
import com.fenlarex.mine.presenter.PrivateSettingPresenter

import java.util.ArrayList

import unnamed.AdapterListContract
import unnamed.LoginLabel
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("隐私设置")
class PrivateSettingActivity : BaseActivity(), AdapterListContract.ListView {
    /**
     * Created lazily with this activity as its view, so showList is where its results arrive.
     */
    private val mPresenter: AdapterListContract.ListDismissListener by lazy { PrivateSettingPresenter(this) }

    private val mVirtualLayoutManager: VirtualLayoutManager by lazy { VirtualLayoutManager(this) }

    /**
     * Built on the same layout manager that initView assigns to the recycler view; the two must
     * match for vlayout sections to lay out.
     */
    private val mDelegateAdapter by lazy { DelegateAdapter(mVirtualLayoutManager) }

    private val binding: LayoutListBinding by ViewBindingProperty { activity: BaseActivity ->
        LayoutListBinding.bind(requireActivityContentView(activity))
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_list
    }

    override fun initData() {
        mPresenter.onDone()
    }

    override fun initView() {
        setHeadTitle(getString(R.string.string_private_setting))
        // Pull-to-refresh and load-more are both turned off, so the list changes only through
        // showList.
        binding.refreshRecyclerView.refreshLayout.setEnableRefresh(false)
        binding.refreshRecyclerView.refreshLayout.setEnableLoadMore(false)
        val recyclerView = binding.refreshRecyclerView.recyclerView
        // Adds 20dp of space above the first item; clipToPadding false lets items scroll through
        // that space instead of being cut off at it.
        recyclerView.setPadding(
            0,
            recyclerView.resources.getDimensionPixelSize(R.dimen.dp_20),
            0,
            0
        )
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = mVirtualLayoutManager
        recyclerView.adapter = mDelegateAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showList(adapters: ArrayList<*>) {
        // Anything in the list that is not a DelegateAdapter.Adapter is dropped; a list holding
        // one adapter and one string keeps just the adapter.
        mDelegateAdapter.setAdapters(adapters.filterIsInstance<DelegateAdapter.Adapter<*>>())
        // The whole set of sections is replaced, so a full refresh is used rather than item-level
        // updates.
        mDelegateAdapter.notifyDataSetChanged()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PrivateSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}

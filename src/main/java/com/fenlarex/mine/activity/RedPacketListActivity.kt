/*
 * Shows the available red packets in a plain vertical list. initData asks the presenter to load,
 * and the presenter pushes a ready adapter back through showData. The page helper's retry runs the
 * same load. An options menu item records a click and routes to the history page by a route key.
 */
package com.fenlarex.mine.activity

import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.LayoutListBinding
import com.fenlarex.mine.presenter.RedPacketLisPresenter
import unnamed.DataDisplayContract
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.RedPacketAdapter
import unnamed.PresenterInject

@PageAnnotation
@LoginLabel("可用红包列表")
class RedPacketListActivity : BaseActivity(), DataDisplayContract.DataView {
    private val binding by viewBinding(LayoutListBinding::bind)
    @PresenterInject
    lateinit var mPresent: RedPacketLisPresenter

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_list
    }

    override fun initData() {
        super.initData()
        mPresent.loadRedPackets()
    }

    override fun initView() {
        super.initView()
        headTitle = getString(R.string.string_red_packet)
        // With both refresh and load-more off, only initData and retry trigger loading.
        binding.refreshRecyclerView.refreshLayout.setEnableRefresh(false)
        binding.refreshRecyclerView.refreshLayout.setEnableLoadMore(false)
        pageHelper.setEmptyTip(getString(R.string.string_empty_red_list))
        binding.refreshRecyclerView.recyclerView.layoutManager = LinearLayoutManager(context)
        pageHelper.setOnRetryListener { mPresent.loadRedPackets() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_red_packet_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_check_history) {
            // The click is recorded before navigating.
            trackHelper.onButtonClick("查看历史")
            ConfigMessenger.push(
                this,
                "welfare.coupon_list.to_history",
                null
            )
        }
        // Returns true for every item, so the base class's item handling is never reached.
        return true
    }

    override fun showData(adapter: RedPacketAdapter) {
        // The first adapter passed stays attached. Later calls only notify the adapter they
        // receive, which redraws the list only if it is that same instance.
        if (binding.refreshRecyclerView.recyclerView.adapter == null) {
            binding.refreshRecyclerView.recyclerView.adapter = adapter
        }
        adapter.notifyDataSetChanged()
    }
}

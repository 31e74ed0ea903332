/*
 * Lists the apps that have automatic deduction turned on, using one adapter backed by a list this
 * activity owns. initData shows the loading state and asks the presenter to load. The presenter
 * replies with showListData, showEmptyUi or showErrorUi. Every page started from here is opened
 * for a result, and any result triggers a full reload.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.mine.entities.resp.AutoDeductionAppListDetailEntity
import com.fenlarex.mine.presenter.AutoDeductionAppListPresenter
import unnamed.AutoDeductionAppListAdapter
import unnamed.InjectPresenter
import unnamed.ListContract
import unnamed.PageAnnotation
import unnamed.PtrRecycleViewBinding
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
class AutoDeductionListActivity : BaseActivity(), ListContract.ListView{
    @InjectPresenter
    lateinit var mPresenter: AutoDeductionAppListPresenter

    /**
     * The adapter holds this same instance, so the list is changed in place and the adapter is
     * then notified.
     */
    private val autoDeductionAppList = ArrayList<AutoDeductionAppListDetailEntity>()
    private val autoDeductionListAdapter = AutoDeductionAppListAdapter(this, autoDeductionAppList)

    private val binding :PtrRecycleViewBinding by ViewBindingProperty{activity: BaseActivity ->
        PtrRecycleViewBinding.bind(
            requireActivityContentView(activity)
        )
    }


    override fun getHeadTitle(): String = getString(R.string.string_auto_deduction)

    override fun initView() {
        super.initView()
        // Refresh gesture is off, so loads happen only in initData and on return from a started
        // page.
        binding.ptrRecycleView.refreshLayout.isEnabled = false
        binding.ptrRecycleView.recyclerView.apply {
            this.layoutManager = VirtualLayoutManager(this@AutoDeductionListActivity)
            this.adapter = autoDeductionListAdapter
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_auto_decuction_list

    override fun initData() {
        super.initData()
        requestData()
    }
    private fun requestData() {
        loadingHelper.showLoading()
        mPresenter.loadDeductionApps()

    }
    override fun showListData(list: ArrayList<AutoDeductionAppListDetailEntity>) {
        // Clearing first makes a reload replace the old rows instead of adding to them.
        autoDeductionAppList.clear()
        autoDeductionAppList.addAll(list)
        binding.ptrRecycleView.showContent()
        autoDeductionListAdapter.notifyDataSetChanged()

    }

    override fun showEmptyUi() {
        // The text is set before showing, so the empty view shows the no-auto-deduction message.
        pageHelper.setEmptyText(getString(R.string.string_no_app_open_auto_deduction))
        pageHelper.showEmpty()
    }

    override fun showErrorUi() {
        pageHelper.showError()
    }

    // Every page is opened for a result so the list reloads on return
    override fun startActivity(intent: Intent) {
        super.startActivityForResult(intent, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any request or result code, so a page closed without a result also refreshes
        // the list.
        requestData()
    }
}

/*
 * Shows a pull-to-refresh list of the red packages available for a payment and lets the user pick
 * the option of using none. The trace id, asset type and selected number come from the launching
 * Intent, and each load passes all three to the presenter. The presenter reports back through
 * onRedPackagesLoaded. That callback ends the refresh, enables or disables the "unused" row, and
 * refills the redPackages list that the adapter reads. Tapping the "unused" row posts a
 * ChoiceRedPackageEvent carrying null and closes the page.
 */
package com.fenlarex.jalvitro.cashdesk.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlarex.jalvitro.cashdesk.entity.PayRedPackage
import com.fenlarex.jalvitro.cashdesk.entity.PayRedPackageResp
import com.fenlarex.jalvitro.cashdesk.event.ChoiceRedPackageEvent
import com.fenlarex.jalvitro.cashdesk.presenter.PayRedPackagePresenter
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.utils.BusManager
import unnamed.PageAnnotation
import unnamed.PayRedPackageView
import unnamed.R
import unnamed.RedPackageAdapter
import unnamed.UnusedRedPackageBinding
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
class PayRedPackageActivity : BaseActivity(), PayRedPackageView {

    // Binds the activity's content view lazily on first access
    private val viewBinding by ViewBindingProperty { activity: BaseActivity ->
        UnusedRedPackageBinding.bind(requireActivityContentView(activity))
    }
    /**
     * The presenter is built only on the first loadRedPackages call.
     */
    private val presenter = lazy { PayRedPackagePresenter(this) }
    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     * Otherwise notifyDataSetChanged would not show the new items.
     */
    private val redPackages = mutableListOf<PayRedPackage>()
    private lateinit var mAdapter: RedPackageAdapter

    /**
     * A missing extra leaves each of these as an empty string, which is still sent on every load.
     */
    private var traceId = ""
    private var assetType = ""
    private var selectedNo = ""

    private val refreshListener: PtrRecyclerView.OnRefreshListener =
        object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                // A pull-to-refresh repeats the first request with the same three values.
                loadRedPackages()
            }
        }

    override fun getLayoutResourceId(): Int =
        R.layout.activity_pay_red_packages

    override fun handleIntent(intent: Intent) {
        traceId = intent.getStringExtra("trace_id") ?: ""
        assetType = intent.getStringExtra("asset_type") ?: ""
        selectedNo = intent.getStringExtra("selected_no") ?: ""
    }

    override fun initData() {
        loadRedPackages()
    }

    override fun initView() {
        setHeadTitle(getString(R.string.string_selected_red_package_list))
        // An empty selectedNo gives selectedIcon the selected drawable. onRedPackagesLoaded later
        // sets only its background, so this image stays.
        if (selectedNo.isEmpty()) {
            viewBinding.selectedIcon.setImageDrawable(
                ContextCompat.getDrawable(context, R.mipmap.icon_item_selectd)
            )
        }
        viewBinding.refreshLayout.setOnRefreshListener(refreshListener)
        viewBinding.refreshLayout.recyclerView.layoutManager =
            LinearLayoutManager(viewBinding.refreshLayout.context)
        viewBinding.refreshLayout.loadingLayout?.setEmptyText(getString(R.string.string_empty_red_package))
        // The adapter shares the redPackages instance that onRedPackagesLoaded refills.
        mAdapter = RedPackageAdapter(viewBinding.refreshLayout.context, redPackages)
        viewBinding.refreshLayout.setAdapter(mAdapter)
        // The list starts loading until onRedPackagesLoaded shows content or the empty view.
        viewBinding.refreshLayout.showLoading()
        viewBinding.unusedRedPackageLayout.setOnClickListener { confirmChoice() }
    }


    private fun confirmChoice() {
        // The null payload stands for the "no red package" choice, as opposed to a PayRedPackage.
        BusManager.post(ChoiceRedPackageEvent(null))
        finish()
    }

    private fun loadRedPackages() = presenter.value.loadRedPackages(traceId, assetType, selectedNo)

    override fun onRedPackagesLoaded(payRedPackageResp: PayRedPackageResp) {
        viewBinding.refreshLayout.finishRefresh()
        // One flag from the response decides both whether the row is clickable and which
        // background the icon gets.
        val enable: Boolean = payRedPackageResp.isUnuseCheckButtonEnable()
        viewBinding.unusedRedPackageLayout.isEnabled = enable
        viewBinding.selectedIcon.isEnabled = enable
        viewBinding.selectedIcon.setBackgroundResource(
            if (enable) R.mipmap.icon_item_unchecked else R.mipmap.icon_item_disabled
        )
        // A null or empty instrument list shows the empty view and leaves the previous redPackages
        // untouched.
        payRedPackageResp.instrument?.also {
            if (it.isNotEmpty()) {
                viewBinding.refreshLayout.showContent()
                redPackages.clear()
                redPackages.addAll(it)
                mAdapter.notifyDataSetChanged()
            } else {
                viewBinding.refreshLayout.showEmpty()
            }
        } ?: viewBinding.refreshLayout.showEmpty()

        // Load-more is turned off after every load because each response carries the whole list.
        viewBinding.refreshLayout.finishLoadMore(false)
        viewBinding.refreshLayout.setLoadMoreEnable(false)
    }

    companion object {
    }
}

/*
 * Base screen for multi-asset-area pages: a tab layout bound to a view pager with one fragment per
 * display zone. As an EduContract view, it switches its status layout between loading, empty,
 * error and content as the callbacks arrive. showCardsAndApps installs the pager adapter.
 * Subclasses can enable the payment-method prompt and react to page changes, which are no-ops
 * here.
 */
package com.fenlarex.home.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.databinding.ActivityHomeMultiAssetAreaBinding
import com.fenlarex.home.adapter.MultiAssetAreaFragmentAdapter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import unnamed.EduContract

abstract class BaseHomeMultiAssetAreaActivity : BaseActivity(), EduContract.View,
    ViewPager.OnPageChangeListener {

    protected val binding by viewBinding(ActivityHomeMultiAssetAreaBinding::bind)
    override fun getLayoutResourceId(): Int = R.layout.activity_home_multi_asset_area
    override fun initView() {
        super.initView()
        // The tabs take their titles and selection from the pager, so they fill in only once an
        // adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(this)
        // Evaluated once during initView, so later changes in the override's result have no effect
        // on this prompt.
        binding.paymentPromptLayout.visibility = if (isShowPaymentPrompt()) View.VISIBLE else View.GONE
    }

    /**
     * 是否需要展示支付方式提示
     * @return true 展示，false 不展示
     */
    open fun isShowPaymentPrompt(): Boolean = false

    override fun initData() {
        super.initData()
        // Opens the quota-plus setting route and records the button click for tracking.
        binding.goSettingView.setOnClickListener {
            ConfigMessenger.push(this.context, "welfare.quota_plus_info.setting")
            trackHelper.onButtonClick("去设置")
        }
    }

    override fun showLoading() {
        binding.statusLayout.showLoadingView()
    }

    override fun showEmpty() {
        binding.statusLayout.setEmptyText(getString(R.string.string_current_no_data))
        binding.statusLayout.showEmpty()
    }

    override fun showError() {
        binding.statusLayout.showError()
    }

    override fun showCardsAndApps(zone: MutableList<MultiAssetAreaRsp.TypeDisplayZone>) {
        // Keeps every page alive. Example: 3 zones give a limit of 2, so all three fragments stay
        // created. With one zone or none, the value is 0 or -1, which ViewPager raises to its
        // minimum of 1.
        binding.viewPager.offscreenPageLimit = zone.size - 1
        binding.viewPager.adapter =
            MultiAssetAreaFragmentAdapter(supportFragmentManager, zone)
    }

    override fun showTitle(title: String) {
        setHeadTitle(title)
    }

    /**
     * The content layer is shown only here, so the loading state stays until the presenter calls
     * this.
     */
    override fun notifyChangeSet() {
        binding.statusLayout.showContent()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    companion object {
        const val APPS_ROW_NUM = 2
        const val ASSET_TYPE = "type"
    }
}

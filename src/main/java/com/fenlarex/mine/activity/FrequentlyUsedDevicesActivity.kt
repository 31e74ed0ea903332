/*
 * Lists the user's devices in a vertical RecyclerView. initData asks the presenter to load the
 * list. The presenter is built with this activity as its view and reports back through
 * showDeviceList on success or getDeviceListFailed on error.
 */
package com.fenlarex.mine.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.databinding.ActivityFrequentlyUsedDevicesBinding
import com.fenlarex.mine.entities.DeviceListInfo
import com.fenlarex.mine.presenter.FrequentlyUsedDevicesPresenter

import unnamed.DeviceListAdapter
import unnamed.DeviceListContract
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.SpaceItemDecoration
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("常用设备管理")
@PageAnnotation
class FrequentlyUsedDevicesActivity : BaseActivity(), DeviceListContract.View {
    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityFrequentlyUsedDevicesBinding.bind(requireActivityContentView(activity))
    }
    /**
     * The presenter holds this activity as its DeviceListContract.View, so results of
     * loadDeviceList arrive only through the two callbacks below.
     */
    private val mPresenter = FrequentlyUsedDevicesPresenter(this)
    override fun getLayoutResourceId(): Int = R.layout.activity_frequently_used_devices
    override fun getHeadTitle(): String = getString(R.string.string_frequently_used_devices)
    override fun getTrackPageTitle(): String = headTitle

    override fun initData() {
        super.initData()
        mPresenter.loadDeviceList()
    }

    override fun showDeviceList(deviceListInfo: DeviceListInfo) {
        // A new adapter is built from the delivered list on each successful load, replacing any
        // earlier one.
        val deviceListAdapter = DeviceListAdapter(this, deviceListInfo.deviceList)

        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        // The same pixel size is passed as the first two spacing arguments of SpaceItemDecoration,
        // with 0 as the third.
        val decoration = resources.getDimensionPixelSize(R.dimen.dp_16)
        binding.rvDeviceList.addItemDecoration(SpaceItemDecoration(decoration, decoration, 0))
        binding.rvDeviceList.adapter = deviceListAdapter
    }

    override fun getDeviceListFailed(t: Throwable) {
        // The Throwable is not inspected, so every kind of failure shows the same empty page.
        pageHelper.showEmpty()
    }
}

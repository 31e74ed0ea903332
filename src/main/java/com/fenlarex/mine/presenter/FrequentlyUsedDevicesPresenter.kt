/*
 * Fetches the device list through AccountSettingApi whenever loadDeviceList is called. It passes
 * either the list or the error straight to the view, and keeps no state between calls.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AccountSettingApi
import unnamed.DeviceListContract

class FrequentlyUsedDevicesPresenter(view: DeviceListContract.View) :
    BasePresenter<DeviceListContract.View>(view),
    DeviceListContract.Presenter {


    private val deviceModel: AccountSettingApi = AccountSettingApi()

    override fun loadDeviceList() {
        addToApiComposite(
            deviceModel.deviceListRequest()
                .doOnNext {
                    getView().showDeviceList(it)
                }
                .doOnError {
                    getView().getDeviceListFailed(it)
                }
        )
    }


}

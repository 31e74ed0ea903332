/*
 * The presenter's loadDeviceList pairs with a view that receives either the DeviceListInfo or the
 * failure's Throwable.
 */
package unnamed

import com.fenlarex.mine.entities.DeviceListInfo

/**
 * 设备管理契约类
 */
interface DeviceListContract {

    interface View: BaseView{
        fun showDeviceList(deviceListInfo: DeviceListInfo)
        fun getDeviceListFailed(t: Throwable)
    }

    interface Presenter{
        fun loadDeviceList()
    }

}

/*
 * Wraps an AMap location client in an RxJava Observable of LocationInfo. Each subscription builds
 * its own client, set for high accuracy with address lookup, no mock locations and optional cache,
 * either for one latest fix or for updates every 2000 ms. Location callbacks go to a
 * LocationListenerImpl that also receives the client, the observer and the onceOnly flag.
 */
package unnamed

import android.content.Context

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.fenlarex.jalvitro.location.LocationInfo
import io.reactivex.Observable
import io.reactivex.Observer

class LocationObservable(

    private val context: Context,

    private val onceOnly: Boolean,

    private val cacheEnabled: Boolean

) : Observable<LocationInfo>() {

    override fun subscribeActual(observer: Observer<in LocationInfo>) {
        var locationClient: AMapLocationClient? = null
        //初始化定位
        locationClient = AMapLocationClient(context)
        //初始化AMapLocationClientOption对象
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回逆地理地址信息
        mLocationOption.isNeedAddress = true
        //设置是否使用缓存定位
        mLocationOption.isLocationCacheEnable = cacheEnabled
        //设置是否允许模拟位置
        mLocationOption.isMockEnable = false
        if (onceOnly) {
            //获取一次定位结果
            mLocationOption.isOnceLocation = true
            mLocationOption.isOnceLocationLatest = true
        } else {
            //持续定位，设置定位间隔，单位毫秒
            mLocationOption.isOnceLocation = false
            mLocationOption.isOnceLocationLatest = false
            mLocationOption.setInterval(2000)
        }

        //设置定位参数
        locationClient.setLocationOption(mLocationOption)

        //启动定位
        val listener = LocationListenerImpl(locationClient, observer, onceOnly)
        // The listener is handed over as the observer's Disposable before startLocation, so the
        // subscriber holds it before any location callback arrives.
        observer.onSubscribe(listener)
        locationClient.setLocationListener(listener)
        locationClient.startLocation()
    }
}

package unnamed

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.fenlarex.jalvitro.location.LocationInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Passes each AMap result to the observer as onNext, a failed fix included: the callers read a
 * failure from its error code and text. In once mode the first result also completes the stream.
 * Disposing stops and destroys the client.
 */
class LocationListenerImpl(
    private val client: AMapLocationClient,
    private val observer: Observer<in LocationInfo>,
    private val onceOnly: Boolean
) : AMapLocationListener, Disposable {

    @Volatile
    private var disposed = false

    override fun onLocationChanged(location: AMapLocation?) {
        if (disposed || location == null) {
            return
        }
        observer.onNext(toLocationInfo(location))
        if (onceOnly) {
            observer.onComplete()
            dispose()
        }
    }

    private fun toLocationInfo(location: AMapLocation) = LocationInfo(
        latitude = location.latitude,
        longitude = location.longitude,
        province = location.province,
        city = location.city,
        district = location.district,
        cityCode = location.cityCode,
        adCode = location.adCode,
        address = location.address,
        country = location.country,
        poiName = location.poiName,
        street = location.street,
        streetNum = location.streetNum,
        aoiName = location.aoiName,
        floor = location.floor,
        errorCode = location.errorCode,
        errorInfo = location.errorInfo,
        locationDetail = location.locationDetail,
        description = location.description,
        locationType = location.locationType,
        gpsStatus = location.gpsAccuracyStatus,
        isMock = location.isFromMockProvider
    )

    override fun dispose() {
        if (!disposed) {
            disposed = true
            client.stopLocation()
            client.onDestroy()
        }
    }

    override fun isDisposed(): Boolean = disposed
}

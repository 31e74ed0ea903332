/*
 * Turns a latitude/longitude point into an address for a Flutter method call, using AMap reverse
 * geocoding. searchAddress starts an asynchronous query with this object as the listener. AMap
 * later calls onRegeocodeSearched, which answers the stored MethodChannel.Result with an address
 * map or an error. Exceptions thrown while starting the query are reported through the same
 * Result.
 */
package unnamed

import android.content.Context
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import io.flutter.plugin.common.MethodChannel

/**
 * 逆地理编码回调类 根据经纬度查询地址信息，返回地址信息
 */
class ReverseGeocodeListener(//method通道对象 用于安卓返回数据给Flutter
    private val methodResult: MethodChannel.Result) : GeocodeSearch.OnGeocodeSearchListener {
    //根据逆地理编码结果封装地址信息
    fun toAddressMap(regeocodeResult: RegeocodeResult): Map<String, Any> {
        // Both "name" and "address" hold the formatted address; the coordinates come from the
        // query point, not from the returned address.
        return mapOf(
            "province" to regeocodeResult.getRegeocodeAddress().getProvince(),
            "city" to regeocodeResult.getRegeocodeAddress().getCity(),
            "district" to regeocodeResult.getRegeocodeAddress().getDistrict(),
            "name" to regeocodeResult.getRegeocodeAddress().getFormatAddress(),
            "address" to regeocodeResult.getRegeocodeAddress().getFormatAddress(),
            "latitude" to regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
            "longitude" to regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(),)
    }

    fun searchAddress(mContext: Context, mLatLonPoint: LatLonPoint) {
        try {  //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型
            val mGeocodeSearch = GeocodeSearch(mContext)
            //设置逆地理编码监听
            mGeocodeSearch.setOnGeocodeSearchListener(this)
            val query = RegeocodeQuery(mLatLonPoint, 100f, "autonavi")
            //开始逆地理编码
            mGeocodeSearch.getFromLocationAsyn(query)
        } catch (e: AMapException) {
            // The error code is AMap's numeric code as a string, with its type and level in the
            // details.
            methodResult.error(
                e.errorCode.toString(),
                e.errorMessage,
                "errorType:" + e.errorType + ",errorLevel:" + e.errorLevel
            )
        } catch (e: Exception) {
            methodResult.error("-1", "其他错误", e.message)
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {
        //no use
    }

    /**
     * Only result code 1000 counts as success; any other code, or a null result with 1000, is sent
     * back as an error carrying the code as a string.
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
        //异步解析result结果
        if (i == 1000) {
            if (regeocodeResult != null) {
                methodResult.success(toAddressMap(regeocodeResult))
            } else {
                methodResult.error(i.toString(), "result is Null", regeocodeResult.toString())
            }
        } else {
            methodResult.error(i.toString(), "result is error", regeocodeResult.toString())
        }
    }
}

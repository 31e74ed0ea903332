/*
 * Answers one Flutter method call with the distance and duration of a driving route between two
 * points. searchDriveRoute starts an asynchronous search with this object as listener, and
 * onDriveRouteSearched later replies through the stored MethodChannel.Result; exceptions while
 * starting the search go back through the same result. The bus, ride and walk callbacks do
 * nothing.
 */
package unnamed

import android.content.Context
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import io.flutter.plugin.common.MethodChannel

/**
 *  Description:输入起点坐标和终点坐标,输出路径距离和规划路径时间
 */
class RouteSearchHandler(private val result: MethodChannel.Result) : RouteSearch.OnRouteSearchListener {

    fun searchDriveRoute(context: Context, startPoint: LatLonPoint?, endPoint: LatLonPoint?) {
        try {
            // The listener is attached before the query is sent, so the callback reaches this
            // handler.
            val search = RouteSearch(context)
            search.setRouteSearchListener(this)
            val query = RouteSearch.DriveRouteQuery(
                RouteSearch.FromAndTo(startPoint, endPoint),
                1,
                null,
                null,  // 第一个参数表示路径规划的起点和终点，
                ""
            )
            // Returns at once; the outcome arrives later in onDriveRouteSearched.
            search.calculateDriveRouteAsyn(query)
        } catch (e: AMapException) {
            // AMapException details go back as the error code, message, and a string with type and
            // level.
            result.error(e.errorCode.toString(), e.errorMessage, "errorType:${e.errorType},errorLevel:${e.errorLevel}")
            e.printStackTrace()
        } catch (e: Exception) {
            result.error("-1", "其他错误", e.message)
        }
    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, rCode: Int) {

    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        try {
            when (rCode) {
                1000 -> {
                    // Only the first path is used when several come back; a null result or empty
                    // path list is reported as an error.
                    if (result?.paths != null && result.paths.size > 0) {
                        val drivePath: DrivePath = result.paths[0]

                        this.result.success(mapOf("distance" to drivePath.distance, "duration" to drivePath.duration))
                    } else {
                        this.result.error("-1", "no result ", result.toString())
                    }
                }
                else -> {
                    // Any rCode other than 1000 is sent as the error code text, so 2000 becomes
                    // "2000".
                    this.result.error("$rCode", "error result ", result.toString())
                }
            }
        } catch (e: Exception) {
            // Failures while building the reply are reported with code -1 and the exception
            // message.
            this.result.error("-1", "其他错误", e.message)
        }
    }


    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, rCode: Int) {}
    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, rCode: Int) {}

}

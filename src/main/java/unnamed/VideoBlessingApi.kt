/*
 * Video-blessing repository backed by ApiClient. observeAll requests the startup endpoint with no
 * parameters, and observeById sends the id as the only parameter to the detail endpoint.
 */
package unnamed

import com.fenlarex.blessing.entities.VideoBlessingInfo
import io.reactivex.Observable

class VideoBlessingApi : ItemRepository {

    override fun observeAll(): Observable<VideoBlessingInfo> {

        return ApiClient.getInstance().request(
            "api2/v1/blessing/startup",
            VideoBlessingInfo::class.java)
    }

    override fun observeById(id: String): Observable<VideoBlessingInfo> {
        val map = MapUtils.singletonMapOf("id" to id)
        return ApiClient.getInstance().requestWithParams(
            "api2/v1/blessing/detail", map, VideoBlessingInfo::class.java)
    }
}

/*
 * Requests display-zone data with a GET to the display_zone endpoint, sending the type as a string
 * parameter and returning ApiClient's Observable of HomeDisplayZoneRsp.
 */
package unnamed

import com.fenlarex.home.entities.rsp.HomeDisplayZoneRsp
import io.reactivex.Observable

class HomeDisplayZoneRepository : DisplayZoneRequester {
    override fun requestDisplayZone(type: Int): Observable<HomeDisplayZoneRsp> {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        return ApiClient.getInstance()
            .doGet("api/v1/home/display_zone", params, HomeDisplayZoneRsp::class.java)
    }
}

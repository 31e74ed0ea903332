package unnamed

import com.fenlarex.home.entities.rsp.HomeDisplayZoneRsp

class HomeDisplayZoneRepository : DisplayZoneRequester {
    override fun requestDisplayZone(type: Int): Observable2<HomeDisplayZoneRsp> {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        // type is sent as a string query parameter on the GET request.
        return ApiClient.getInstance()
            .doGet("api/v1/home/display_zone", params, HomeDisplayZoneRsp::class.java)
    }
}

package unnamed

import com.fenlarex.home.entities.rsp.HomeDisplayZoneRsp

/**
 * Where the scene zones' sections (banners, new and hot items, categories) come from.
 */
interface DisplayZoneRequester {

    fun requestDisplayZone(type: Int): Observable2<HomeDisplayZoneRsp>
}

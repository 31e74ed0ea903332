package unnamed

import com.fenlarex.home.entities.rsp.HomeDisplayZoneRsp
import io.reactivex.Observable

/**
 * Where the scene zones' sections (banners, new and hot items, categories) come from.
 */
interface DisplayZoneRequester {

    fun requestDisplayZone(type: Int): Observable<HomeDisplayZoneRsp>
}

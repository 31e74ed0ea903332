/*
 * Requests limit info for one limit_id from the v3 limit endpoint through the ApiClient instance,
 * typed as MultiAssetAreaRsp.
 */
package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

class LimitInfoRepository : LimitInfoSource {

    override fun fetchLimitInfo(limitId: Int): Observable<MultiAssetAreaRsp> {
        val params = HashMap<String, Any>()
        params["limit_id"] = limitId
        return ApiClient.getInstance().request("api/v3/my/limit/plus/info", params, MultiAssetAreaRsp::class.java)
    }

    companion object
}

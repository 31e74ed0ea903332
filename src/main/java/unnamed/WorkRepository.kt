package unnamed

import com.fenlarex.workplace.entities.WorkEntity
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

/**
 * Loads the workplace tab from the backend; the reply ("recommend", "other_tabs") is parsed
 * straight into WorkEntity.
 */
class WorkRepository : WorkDataSource {
    override fun fetchWork(): Observable<WorkEntity> {
        return ApiClient.getInstance().get("api/v1/workplace/tabs", WorkEntity::class.java)
    }

    /** The education zone's areas, in the multi-asset areas' reply form (its own zones, not the exchange zone's). */
    override fun fetchAreas(): Observable<MultiAssetAreaRsp> {
        return ApiClient.getInstance().get("api/v1/workplace/education", MultiAssetAreaRsp::class.java)
    }
}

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

    /** The education zone is a multi-asset area: the same zone reply, asked for without an asset type. */
    override fun fetchAreas(): Observable<MultiAssetAreaRsp> {
        return ApiClient.getInstance().get("api/v2/home/multi_asset_zone", MultiAssetAreaRsp::class.java)
    }
}

package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

/**
 * The e-card voucher area's zones: the multi-asset zone of the page's asset type (0 when the page
 * got none), observed on the main thread.
 */
class CardsRepository {

    private val multiAssetSource: MultiAssetDataSource = MultiAssetRepository()

    fun fetchCards(assetType: Int?): Observable<MultiAssetAreaRsp> =
        multiAssetSource.fetchMultiAssetZone(assetType ?: 0)
}

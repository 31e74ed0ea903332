package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

/**
 * Where the asset areas' zones (cards and apps, grouped in tabs) come from.
 */
interface MultiAssetDataSource {

    fun fetchMultiAssetZone(assetType: Int): Observable<MultiAssetAreaRsp>
}

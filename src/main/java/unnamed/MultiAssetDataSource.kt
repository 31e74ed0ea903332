package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp

/**
 * Where the asset areas' zones (cards and apps, grouped in tabs) come from.
 */
interface MultiAssetDataSource {

    fun fetchMultiAssetZone(assetType: Int): Observable2<MultiAssetAreaRsp>
}

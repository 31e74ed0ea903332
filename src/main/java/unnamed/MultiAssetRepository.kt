package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

class MultiAssetRepository : MultiAssetDataSource {

    /**
     * asset_type is sent as its decimal string, and the reply is parsed as MultiAssetAreaRsp (ApiRequest answers on
     * the main thread, where the presenters update their views).
     */
    override fun fetchMultiAssetZone(assetType: Int): Observable<MultiAssetAreaRsp> {
        val params = hashMapOf<String, String>()
        params["asset_type"] = "$assetType"
        val token = ApiClient.getInstance()
        return token.request(
            "api/v2/home/multi_asset_zone",
            params, MultiAssetAreaRsp::class.java
        )
    }

    companion object
}

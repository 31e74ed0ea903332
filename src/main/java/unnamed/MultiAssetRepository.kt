package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp

class MultiAssetRepository : MultiAssetDataSource {

    /**
     * asset_type is sent as its decimal string, and the reply is parsed as MultiAssetAreaRsp.
     */
    override fun fetchMultiAssetZone(assetType: Int): Observable2 {
        val params = hashMapOf<String, String>()
        params["asset_type"] = "$assetType"
        val token = ApiManager.getInstance()
        return token.request(
            "api/v2/home/multi_asset_zone",
            params, MultiAssetAreaRsp::class.java
        )
    }

    companion object
}

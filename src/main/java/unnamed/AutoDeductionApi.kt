/*
 * Wraps three direct-debit calls: closing an agreement, reading its details, and switching the
 * account it charges. Each method fills a fresh HashMap with the app ID and protocol number (plus
 * asset_code for the switch), posts it through the ApiClient singleton to a path under
 * api/v1/my/setting/, and returns the Observable that ApiClient builds. The methods share no state
 * and can be called in any order.
 */
package unnamed

import com.fenlarex.mine.entities.resp.CloseAutoDeductionServiceEntity
import com.fenlarex.mine.entities.resp.DeductionDetailAppInfo
import com.fenlarex.mine.entities.resp.SwitchAutoDeductionAssetResult
import io.reactivex.Observable

/**
 * The class has no fields, so one instance can serve any number of calls.
 */
class AutoDeductionApi : AutoDeductionService {

    companion object

    /**
     * 关闭自动扣款
     *
     * @param appId      签约的应用ID
     * @param protocolNum 签约协议编号
     */
    fun closeAutoDeduction(
        appId: String,
        protocolNum: String
    ): Observable<CloseAutoDeductionServiceEntity> {
        val params = HashMap<String, String>()
        params["app_id"] = appId
        params["protocol_number"] = protocolNum
        // The class literal tells ApiClient which entity to parse the response into, and it fixes
        // the Observable's type argument.
        return ApiClient.getInstance()
            .post("api/v1/my/setting/direct_debit_app_close", params, CloseAutoDeductionServiceEntity::class.java)
    }

    /**
     * 查询自动扣款详情
     *
     * @param appId      签约的应用ID
     * @param protocolNum 签约协议编号
     */
    fun queryAutoDeductionInfo(
        appId: String,
        protocolNum: String
    ): Observable<DeductionDetailAppInfo> {
        val params = HashMap<String, String>()
        params["app_id"] = appId
        params["protocol_number"] = protocolNum
        return ApiClient.getInstance()
            .post("api/v1/my/setting/direct_debit_app_info", params, DeductionDetailAppInfo::class.java)
    }

    /**
     * 发起调整可扣款账户(银行卡)
     *
     * @param appId      签约的应用ID
     * @param assetCode   账户编号
     * @param protocolNum 代扣协议编号
     */
    fun updateAutoDeductionAsset(
        appId: String,
        assetCode: String,
        protocolNum: String
    ): Observable<SwitchAutoDeductionAssetResult> {
        val params = HashMap<String, String>()
        params["app_id"] = appId
        params["asset_code"] = assetCode
        // The keys must stay exactly as written, since they are the parameter names the endpoint
        // receives.
        params["protocol_number"] = protocolNum
        return ApiClient.getInstance().post(
            "api/v1/my/setting/direct_debit_asset_update",
            params, SwitchAutoDeductionAssetResult::class.java
        )
    }

}

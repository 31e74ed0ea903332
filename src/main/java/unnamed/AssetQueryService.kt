/*
 * Declares two Rx lookups, each emitting one typed response: a pay order by its number and product
 * category, and traced asset data by trace id and asset type.
 */
package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.PayRedPackageResp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.MealExpensesRsp
import io.reactivex.Observable

interface AssetQueryService {


    /**
         * 查询支付订单信息
         */
    fun queryPayOrder(payOrderNo: String?, productCategory: Int): Observable<MealExpensesRsp>

    /**
     * 查询追加资产信息
     */
    fun queryTraceAsset(traceId: String?, assetType: String?): Observable<PayRedPackageResp>
    companion object
}

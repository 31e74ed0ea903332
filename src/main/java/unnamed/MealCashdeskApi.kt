/*
 * Builds cashdesk payment requests for ApiClient and returns its Observables, with one method per
 * endpoint path. Each method packs its arguments into a map or passes a request object, picks get,
 * post or request, and names the response class to parse into. The class holds no fields, so its
 * methods can be called in any order. doPay alters its request before posting it, and
 * requeryAssets chooses which fields to send depending on which arguments are null.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.cashdesk.entity.PayRedPackageResp
import com.fenlarex.jalvitro.cashdesk.entity.req.DoPayReq
import com.fenlarex.jalvitro.cashdesk.entity.req.PayCheckStatusReq
import com.fenlarex.jalvitro.cashdesk.entity.req.PayVerifyReq
import com.fenlarex.jalvitro.cashdesk.entity.rsp.DoPayRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.GiveUpReasonRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.MealExpensesRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayCheckStatusRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayVerifyRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.QueryAssetsRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.SmallAmountGuideInfoRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.VoucherRsp
import com.fenlarex.jalvitro.utils.MD5Util
import io.reactivex.Observable

class MealCashdeskApi : AssetQueryService {

    /**
     * 查询餐费列表
     */
    override fun queryPayOrder(payOrderNo: String?, productCategory: Int): Observable<MealExpensesRsp> {
        // Unlike the other methods, this one goes through ApiClient.request rather than get or
        // post; a null payOrderNo is kept in the map as a null value.
        val map = hashMapOf(
            "pay_order_no" to payOrderNo, "product_category" to productCategory
        )
        return ApiClient.getInstance().request(
            "api/v1/pay/meal_expense_list", map,
            MealExpensesRsp::class.java
        )
    }

    /**
     * Both arguments may be null and are put into the map as they are.
     */
    override fun queryTraceAsset(traceId: String?, assetType: String?): Observable<PayRedPackageResp> {
        val map = HashMap<String, Any?>()
        map.put("trace_id", traceId)
        map.put("asset_type", assetType)
        return ApiClient.getInstance().get(
            "api/v1/pay/red_envelope_list", map,
            PayRedPackageResp::class.java
        )
    }

    /**
     * Posts the request object itself rather than a map.
     */
    fun checkPayStatus(req: PayCheckStatusReq): Observable<PayCheckStatusRsp> {
        return ApiClient.getInstance().post(
            "api/v1/pay/check_status", req,
            PayCheckStatusRsp::class.java
        )
    }

    /**
     * 下单支付
     */
    fun doPay(doPayReq: DoPayReq): Observable<DoPayRsp> {
        // Only a non-null verifyPayPassword is replaced, in place on the caller's DoPayReq, by
        // MD5Util.enc of it; passing the same object to doPay twice encodes the already encoded
        // value again.
        doPayReq.verifyPayPassword?.let {
            doPayReq.verifyPayPassword = MD5Util.enc(it)
        }
        return ApiClient.getInstance().post(
            "api/v1/pay/do_pay", doPayReq,
            DoPayRsp::class.java
        )
    }

    /**
     * 查询放弃支付原因
     */
    fun queryGiveUpReason(orderCode: String): Observable<GiveUpReasonRsp> {
        return ApiClient.getInstance().get(
            "api/v1/give_up_pay/reason",
            hashMapOf("order_code" to orderCode),
            GiveUpReasonRsp::class.java
        )
    }

    /**
     * 查询小额引导信息
     */
    fun querySmallAmountGuideInfo(sessionId: String): Observable<SmallAmountGuideInfoRsp> {
        val map = HashMap<String, Any>()
        map.put("session_id", sessionId)
        return ApiClient.getInstance().get(
            "api/v1/pay/small_amount_guide_info", map,
            SmallAmountGuideInfoRsp::class.java
        )
    }

    /**
     * 获取支付信息
     */
    fun goPay(params: String): Observable<PayInfoRsp> {
        // The whole params string goes up as a single field named params.
        return ApiClient.getInstance().post(
            "api/v1/pay/go_pay",
            hashMapOf("params" to params),
            PayInfoRsp::class.java
        )
    }

    /**
     * 重新查询资产
     */
    fun requeryAssets(
        appId: String,
        traceId: String,
        assetType: String,
        marketInstrumentNo: String?,
        assetContents: List<*>?
    ): Observable<QueryAssetsRsp> {
        // The branches pick the extra fields. A non-null assetContents takes precedence. Otherwise
        // a null marketInstrumentNo sends giveup_market "1", and a present one sends giveup_market
        // "2" together with market_instrument_no. For example, assetContents = null and
        // marketInstrumentNo = "M1" posts app_id, trace_id, asset_type, giveup_market = "2" and
        // market_instrument_no = "M1".
        val map = HashMap<String, Any>()
        map.put("app_id", appId)
        map.put("trace_id", traceId)
        map.put("asset_type", assetType)
        if (assetContents != null) {
            map.put("asset_contents", assetContents)
        } else if (marketInstrumentNo == null) {
            map.put("giveup_market", "1")
        } else {
            map.put("giveup_market", "2")
            map.put("market_instrument_no", marketInstrumentNo)
        }
        return ApiClient.getInstance().post(
            "api/v1/pay/requery_assets", map,
            QueryAssetsRsp::class.java
        )
    }

    /**
     * 查询优惠券详情
     */
    fun queryCouponDetail(couponId: String): Observable<VoucherRsp> {
        return ApiClient.getInstance().get(
            "api/v1/pay/coupon_detail", hashMapOf("coupon_id" to couponId),
            VoucherRsp::class.java
        )
    }

    /**
     * 保存放弃支付信息
     */
    fun saveGiveUp(orderCode: String, key: String, appId: String): Observable<JsonObject> {
        // The response is left as a raw JsonObject instead of a typed class.
        return ApiClient.getInstance().post(
            "api/v1/give_up_pay/save", hashMapOf(
                "order_code" to orderCode,
                "key" to key,
                "app_id" to appId
            ), JsonObject::class.java
        )
    }

    fun openSmallAmount(sessionId: String): Observable<JsonObject> {
        val map = HashMap<String, Any>()
        map.put("session_id", sessionId)
        return ApiClient.getInstance().post(
            "api/v1/pay/small_amount_open", map,
            JsonObject::class.java
        )
    }

    /**
     * Posts the PayVerifyReq object unchanged, unlike doPay, which rewrites its password first.
     */
    fun verifyCode(payVerifyReq: PayVerifyReq): Observable<PayVerifyRsp> {
        return ApiClient.getInstance().post(
            "api/v1/pay/verify_code", payVerifyReq,
            PayVerifyRsp::class.java
        )
    }

}

/*
 * Implements MineService as a stateless mapping from each call to one backend path, requested
 * through the NetworkManager singleton with the reply decoded into the class passed alongside.
 * Reads use get, getWithParams or getWithQueryMap. Writes use post or postWithBody with a request
 * DTO or a map built inside the method. doTransfer and goTransfer also pass their Observable
 * through NetErrorMapper.withApiErrors before returning it. toThirdAssetItems is the only method
 * that sends no request; it turns a ThirdAssetInfoEntity into view items.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.mine.entities.AllPropertyEntity
import com.fenlarex.mine.entities.EnterprisesEntity
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.fenlarex.mine.entities.GoTransferEntity
import com.fenlarex.mine.entities.HomeLimitEntity
import com.fenlarex.mine.entities.MessageUnreadNumEntity
import com.fenlarex.mine.entities.MyCenterEntity
import com.fenlarex.mine.entities.RecordItem
import com.fenlarex.mine.entities.SettingEntity
import com.fenlarex.mine.entities.SettingPageEntity
import com.fenlarex.mine.entities.ThirdAssetInfoEntity
import com.fenlarex.mine.entities.ThirdAssetItemViewEntity
import com.fenlarex.mine.entities.TicketInfoEntity
import com.fenlarex.mine.entities.req.AssetsDetailsReq
import com.fenlarex.mine.entities.req.DealDetailReq
import com.fenlarex.mine.entities.req.DoTransferReq
import com.fenlarex.mine.entities.req.IdeaContactUsReqDto
import com.fenlarex.mine.entities.req.LimitExchangePointReq
import com.fenlarex.mine.entities.req.MessagePushReqDto
import com.fenlarex.mine.entities.req.PayVerificationReqDto
import com.fenlarex.mine.entities.resp.AllCanExchangeLimitEntity
import com.fenlarex.mine.entities.resp.AssetsDetailsRsp
import com.fenlarex.mine.entities.resp.DealDetailRsp
import com.fenlarex.mine.entities.resp.HomeIconResponse
import com.fenlarex.mine.entities.resp.PrivateSettingRspDto
import com.fenlarex.mine.entities.resp.ResultCodeRspDto

import io.reactivex.Observable
import kotlin.Pair

class MineRepository : MineService {

    override fun getMyCenter(): Observable<MyCenterEntity> {
        return NetworkManager.getInstance().get("api/v4/my/center",MyCenterEntity::class.java)
    }

    override fun setMessagePush(reqDto: MessagePushReqDto): Observable<ResultCodeRspDto> {
        // The DTO is sent as the body as given, and the reply is read as ResultCodeRspDto, like
        // the other setting toggles here.
        return NetworkManager.getInstance().postWithBody("api/v1/my/setting/msg_push",reqDto,ResultCodeRspDto::class.java)
    }

    override fun submitFeedback(reqDto: IdeaContactUsReqDto): Observable<JsonObject> {
        return NetworkManager.getInstance().postWithBody("api/v1/feedback",reqDto, JsonObject::class.java)
    }

    override fun switchAccount(personId: String, sessionCode: String): Observable<LoginResultEntity> {
        // Both values go into a string map posted as the body under person_id and session_code,
        // and the reply is decoded as LoginResultEntity.
        val map = HashMap<String,String>()
        map.put("person_id", personId)
        map.put("session_code", sessionCode)
        return NetworkManager.getInstance().postWithBody("api/v1/my/setting/switch_account",map,LoginResultEntity::class.java)
    }

    override fun requestPayVerification(payType: Int?): Observable<ResultCodeRspDto> {
        // payType may be null and is handed to PayVerificationReqDto unchanged.
        return NetworkManager.getInstance().postWithBody("api/v1/my/setting/pay_verification",
            PayVerificationReqDto(payType), ResultCodeRspDto::class.java)
    }

    override fun switchPersonalService(enable: Boolean): Observable<ResultCodeRspDto> {
        // The flag is sent as the integer enable, 1 for true and 2 for false, never 0. For
        // example, switchPersonalService(false) posts a map of enable to 2.
        return NetworkManager.getInstance().postWithBody("api/v1/my/switch_personal_service", mapOf(Pair("enable", if (enable) {
            1
        } else {
            2
        })),ResultCodeRspDto::class.java)
    }

    override fun toThirdAssetItems(entity: ThirdAssetInfoEntity, hasBalance: Boolean): MutableList<ThirdAssetItemViewEntity> {
        // The balance item, when requested, comes first, then one item per app in list order;
        // hasBalance true with two apps gives three items.
        val list = arrayListOf<ThirdAssetItemViewEntity>()
        if (hasBalance) {
            list.add(ThirdAssetItemViewEntity(entity.balance))
        }
        // With no apps the list holds only the balance item, or nothing when hasBalance is false.
        val apps = entity.apps ?: return list
        // fromIterable with no scheduler emits synchronously on this thread, so every app is added
        // before the list is returned.
        Observable.fromIterable(apps).subscribe {
            list.add(ThirdAssetItemViewEntity(it))
        }
        return list
    }

    override fun listAccounts(sessionCode: String?, action: Int): Observable<EnterprisesEntity> {
        // action is always sent. session_code is added only when non-null, so a null session
        // leaves the key out instead of sending a null value.
        val map = HashMap<String,Any?>()
        map.put("action", action)
        sessionCode?.let {
            map.put("session_code", it)
        }
        return NetworkManager.getInstance().getWithParams("api/v1/my/setting/list_account",map, EnterprisesEntity::class.java)
    }

    override fun exchangePoint(limitExchangePointReq: LimitExchangePointReq): Observable<CommonRsp> {
        return NetworkManager.getInstance().postWithBody("api/v1/my/limit/exchange_point",limitExchangePointReq, CommonRsp::class.java)
    }

    override fun disableFingerprintPayment(): Observable<ResultCodeRspDto> {
        // A post with no body; the path alone carries the request, as in logout.
        return NetworkManager.getInstance().post("api/v1/my/setting/disable_fingerprint_payment", ResultCodeRspDto::class.java)
    }

    override fun logout(): Observable<JsonObject> {
        return NetworkManager.getInstance().post("api/v1/passport/logout",JsonObject::class.java)
    }

    override fun doTransfer(req: DoTransferReq): Observable<RecordItem> {
        // The hash replaces pay_password on the caller's own request object, so passing the same
        // req twice hashes the already-hashed value.
        req.pay_password = MD5Util.enc(req.pay_password)
        // The transfer page tells a wrong SMS code or pay password apart by the ApiException's code.
        return NetworkManager.getInstance().postWithBody("api/v1/pay/do_transfer",req,RecordItem::class.java)
            .let { NetErrorMapper.withApiErrors(it) }
    }

    override fun getAllAssetsDealList(assetsDetailsReq: AssetsDetailsReq): Observable<AssetsDetailsRsp> {
        // Takes the same request type as getAssetsHistoryDealList; only the path differs,
        // all-assets versus assets-history.
        return NetworkManager.getInstance().getWithParams("api/v1/my/all_assets/deal_list", assetsDetailsReq, AssetsDetailsRsp::class.java)
    }

    override fun getAssetsHistoryDealList(assetsDetailsReq: AssetsDetailsReq): Observable<AssetsDetailsRsp> {
        return NetworkManager.getInstance().getWithParams("api/v1/my/assets_history/deal_list",assetsDetailsReq, AssetsDetailsRsp::class.java)
    }

    override fun getHomeIcons(): Observable<HomeIconResponse> {
        return NetworkManager.getInstance().get("api/v1/home/icon", HomeIconResponse::class.java)
    }

    override fun goTransfer(json: JsonObject): Observable<GoTransferEntity> {
        // The transfer page tells a payee of another enterprise or oneself apart by the ApiException's code.
        return NetworkManager.getInstance().postWithBody("api/v1/pay/go_transfer",json,GoTransferEntity::class.java)
            .let { NetErrorMapper.withApiErrors(it) }
    }

    override fun noticeBiometricUnlock(isBioMetricUnlock: Boolean): Observable<JsonObject> {
        // login_type is 1 for a biometric unlock and 0 otherwise, unlike the 1/2 encoding in
        // switchPersonalService.
        return NetworkManager.getInstance().postWithBody("api/v1/common/notice_biometric_unlock",
            mapOf(Pair("login_type", if (isBioMetricUnlock) {
                1
            } else {
                0
            })),JsonObject::class.java)
    }

    override fun getAllAssets(): Observable<AllPropertyEntity> {
        return NetworkManager.getInstance().get("api/v2/my/all_assets", AllPropertyEntity::class.java)
    }

    override fun getTransferAssets(): Observable<JsonObject> {
        // The reply stays a raw Gson JsonObject, so callers read its fields themselves. The same
        // holds for feedback, logout, the biometric notice, authcode and the phone verify code.
        return NetworkManager.getInstance().get("api/v1/transfer/assets",JsonObject::class.java)
    }

    override fun getDealDetail(dealDetailReq: DealDetailReq): Observable<DealDetailRsp> {
        return NetworkManager.getInstance().getWithParams("api/v1/my/all_assets/deal_detail", dealDetailReq, DealDetailRsp::class.java)
    }

    override fun getPointInfo(): Observable<GiveIntegralEntity> {
        return NetworkManager.getInstance().get("api/v4/my/point/info", GiveIntegralEntity::class.java)
    }

    override fun getLimitInfo(queryMap: Map<String, Any?>): Observable<HomeLimitEntity> {
        // Uses getWithQueryMap, while getLimitBalance and getCoupons pass the same kind of map
        // through getWithParams instead, so keep each method's helper when editing.
        return NetworkManager.getInstance().getWithQueryMap("api/v3/my/limit/info",queryMap, HomeLimitEntity::class.java)
    }

    override fun getUnreadNum(): Observable<MessageUnreadNumEntity> {
        return  NetworkManager.getInstance().get("api/v1/message/unread_num",MessageUnreadNumEntity::class.java)
    }

    override fun getLimitBalance(querryMap: Map<String, Any?>): Observable<AllCanExchangeLimitEntity> {
        return  NetworkManager.getInstance().getWithParams("api/v1/my/limit/limit_balance",querryMap,AllCanExchangeLimitEntity::class.java)
    }

    override fun getAuthCode(queryMap: Map<String, Any?>): Observable<JsonObject> {
        return NetworkManager.getInstance().getWithQueryMap("api/v1/pay/authcode",queryMap,JsonObject::class.java)
    }

    override fun getPrivacySetting(): Observable<PrivateSettingRspDto> {
        return  NetworkManager.getInstance().get("api/v1/my/privacy_setting",PrivateSettingRspDto::class.java)
    }

    override fun getSetting(): Observable<SettingEntity> {
        return NetworkManager.getInstance().get("api/v1/my/setting", SettingEntity::class.java)
    }

    override fun getSettingPage(): Observable<SettingPageEntity> {
        return NetworkManager.getInstance().get("api/v2/my/setting/setting_page", SettingPageEntity::class.java)
    }

    override fun getPhoneVerifyCode(queryMap: Map<String, Any?>): Observable<JsonObject> {
        return NetworkManager.getInstance().getWithQueryMap("api/v1/captcha/phone/verify_code",queryMap,JsonObject::class.java)
    }

    override fun getThirdAssetInfo(queryMap: Map<String, Any?>): Observable<ThirdAssetInfoEntity> {
        return NetworkManager.getInstance().getWithQueryMap("api/v1/my/thirdasset/info",queryMap,ThirdAssetInfoEntity::class.java)
    }

    override fun getCoupons(queryMap: Map<String, Any?>): Observable<TicketInfoEntity> {
        return NetworkManager.getInstance().getWithParams("api/v1/my/coupons",queryMap,TicketInfoEntity::class.java)
    }

    override fun getTransferDetail(queryMap: Map<String, Any?>): Observable<RecordItem> {
        // Transfer detail decodes into RecordItem, the same type that doTransfer returns.
        return NetworkManager.getInstance().getWithQueryMap("api/v1/transfer/detail",queryMap,RecordItem::class.java)
    }

    companion object
}

/*
 * Declares the personal-centre server calls as one interface, so screens and presenters depend on
 * these signatures rather than on a client. Requests go in as DTOs, primitives or loose query
 * maps; replies come back as typed entities or, for some calls, a raw JsonObject the caller must
 * read itself. toThirdAssetItems stands apart as a synchronous conversion that makes no request.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp;
import com.fenlarex.jalvitro.login.entity.LoginResultEntity;
import com.fenlarex.mine.entities.AllPropertyEntity;
import com.fenlarex.mine.entities.EnterprisesEntity;
import com.fenlarex.mine.entities.GiveIntegralEntity;
import com.fenlarex.mine.entities.GoTransferEntity;
import com.fenlarex.mine.entities.HomeLimitEntity;
import com.fenlarex.mine.entities.MessageUnreadNumEntity;
import com.fenlarex.mine.entities.MyCenterEntity;
import com.fenlarex.mine.entities.RecordItem;
import com.fenlarex.mine.entities.SettingEntity;
import com.fenlarex.mine.entities.SettingPageEntity;
import com.fenlarex.mine.entities.ThirdAssetInfoEntity;
import com.fenlarex.mine.entities.ThirdAssetItemViewEntity;
import com.fenlarex.mine.entities.TicketInfoEntity;
import com.fenlarex.mine.entities.req.AssetsDetailsReq;
import com.fenlarex.mine.entities.req.DealDetailReq;
import com.fenlarex.mine.entities.req.DoTransferReq;
import com.fenlarex.mine.entities.req.IdeaContactUsReqDto;
import com.fenlarex.mine.entities.req.LimitExchangePointReq;
import com.fenlarex.mine.entities.req.MessagePushReqDto;
import com.fenlarex.mine.entities.resp.AllCanExchangeLimitEntity;
import com.fenlarex.mine.entities.resp.AssetsDetailsRsp;
import com.fenlarex.mine.entities.resp.DealDetailRsp;
import com.fenlarex.mine.entities.resp.HomeIconResponse;
import com.fenlarex.mine.entities.resp.PrivateSettingRspDto;
import com.fenlarex.mine.entities.resp.ResultCodeRspDto;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The "mine" (我的) calls to the server: the my-center page, settings, assets, limits, transfers
 * and account switching. Each call returns an Observable of the parsed reply.
 */
public interface MineService {

    Observable<MyCenterEntity> getMyCenter();

    Observable<ResultCodeRspDto> setMessagePush(MessagePushReqDto reqDto);

    Observable<JsonObject> submitFeedback(IdeaContactUsReqDto reqDto);

    /**
     * Takes a person id and a session code and emits a LoginResultEntity, the login result type,
     * rather than a status DTO.
     */
    Observable<LoginResultEntity> switchAccount(String personId, String sessionCode);

    /**
     * payType is a boxed Integer, so a null can reach the implementation.
     */
    Observable<ResultCodeRspDto> requestPayVerification(Integer payType);

    Observable<ResultCodeRspDto> switchPersonalService(boolean enable);

    /** The balance (when hasBalance) and then the third-party apps of entity, as list rows. */
    List<ThirdAssetItemViewEntity> toThirdAssetItems(ThirdAssetInfoEntity entity, boolean hasBalance);

    /**
     * Takes a session code and an int action and emits the accounts as one EnterprisesEntity.
     */
    Observable<EnterprisesEntity> listAccounts(String sessionCode, int action);

    /**
     * Emits the shared CommonRsp type rather than the ResultCodeRspDto used by the other
     * status-style calls.
     */
    Observable<CommonRsp> exchangePoint(LimitExchangePointReq limitExchangePointReq);

    Observable<ResultCodeRspDto> disableFingerprintPayment();

    Observable<JsonObject> logout();

    /**
     * Emits a RecordItem, the same type getTransferDetail emits.
     */
    Observable<RecordItem> doTransfer(DoTransferReq req);

    /**
     * Takes and emits the same types as getAssetsHistoryDealList.
     */
    Observable<AssetsDetailsRsp> getAllAssetsDealList(AssetsDetailsReq assetsDetailsReq);

    Observable<AssetsDetailsRsp> getAssetsHistoryDealList(AssetsDetailsReq assetsDetailsReq);

    Observable<HomeIconResponse> getHomeIcons();

    /**
     * Takes its request as a raw JsonObject, so the caller builds the field names itself.
     */
    Observable<GoTransferEntity> goTransfer(JsonObject json);

    Observable<JsonObject> noticeBiometricUnlock(boolean isBioMetricUnlock);

    Observable<AllPropertyEntity> getAllAssets();

    Observable<JsonObject> getTransferAssets();

    Observable<DealDetailRsp> getDealDetail(DealDetailReq dealDetailReq);

    Observable<GiveIntegralEntity> getPointInfo();

    /**
     * Query-map calls take Map<String, Object>, so each value's type is up to the caller; this
     * interface fixes no keys.
     */
    Observable<HomeLimitEntity> getLimitInfo(Map<String, Object> queryMap);

    Observable<MessageUnreadNumEntity> getUnreadNum();

    Observable<AllCanExchangeLimitEntity> getLimitBalance(Map<String, Object> querryMap);

    /**
     * Emits a raw JsonObject; the caller reads the fields it needs.
     */
    Observable<JsonObject> getAuthCode(Map<String, Object> queryMap);

    Observable<PrivateSettingRspDto> getPrivacySetting();

    Observable<SettingEntity> getSetting();

    Observable<SettingPageEntity> getSettingPage();

    Observable<JsonObject> getPhoneVerifyCode(Map<String, Object> queryMap);

    Observable<ThirdAssetInfoEntity> getThirdAssetInfo(Map<String, Object> queryMap);

    Observable<TicketInfoEntity> getCoupons(Map<String, Object> queryMap);

    Observable<RecordItem> getTransferDetail(Map<String, Object> queryMap);
}

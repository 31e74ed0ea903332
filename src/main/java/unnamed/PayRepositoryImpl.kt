/*
 * Sends each cash desk call through the shared ApiClient: bodies are posted to the pay and give-up
 * endpoints, and the reasons are read with a GET keyed by order code. Every call goes through
 * track, which records the subscription in one CompositeDisposable and maps refusals to
 * ApiException, so cancelRequests can dispose everything still in flight. doPay hashes the pay
 * password into the DTO before sending it.
 */
package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.DoPayEntity
import com.fenlarex.jalvitro.cashdesk.entity.GiveUpReasonResp
import com.fenlarex.jalvitro.cashdesk.entity.PayCheckStatusEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayVerifyEntity
import com.fenlarex.jalvitro.cashdesk.entity.req.DoPayReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.GiveUpReasonReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.PayCheckReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.PayVerifyReqDto
import com.fenlarex.jalvitro.utils.MD5Util
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * 收银台首页接口的实现：每个请求在订阅时记下，cancelRequests 一并取消
 */
class PayRepositoryImpl : PayRepository {

    /**
     * clear disposes the held subscriptions but leaves the container usable, so calls made after
     * cancelRequests are still tracked.
     */
    private val requests = CompositeDisposable()

    // A refusal reaches the presenter as an ApiException with the server's code.
    private fun <T> track(observable: Observable<T>): Observable<T> =
        NetErrorMapper.withApiErrors(observable.doOnSubscribe { requests.add(it) })

    override fun getPayOrder(parameters: Map<String, String?>): Observable<PayOrderEntity> =
        track(ApiClient.getInstance().post("api/v1/pay/go_pay", parameters, PayOrderEntity::class.java))

    override fun sendVerifyCode(dto: PayVerifyReqDto): Observable<PayVerifyEntity> =
        track(ApiClient.getInstance().post("api/v1/pay/verify_code", dto, PayVerifyEntity::class.java))

    /**
     * The hash is written back into the caller's DTO before the request is built, so the DTO holds
     * the hashed value afterwards; a null password is sent as is.
     */
    override fun doPay(dto: DoPayReqDto): Observable<DoPayEntity> {
        // The pay password travels MD5-hashed, as on the other cash desk.
        dto.verifyPayPassword?.let { dto.verifyPayPassword = MD5Util.enc(it) }
        return track(ApiClient.getInstance().post("api/v1/pay/do_pay", dto, DoPayEntity::class.java))
    }

    override fun checkPayStatus(dto: PayCheckReqDto): Observable<PayCheckStatusEntity> =
        track(ApiClient.getInstance().post("api/v1/pay/check_status", dto, PayCheckStatusEntity::class.java))

    override fun getGiveUpReasons(traceId: String): Observable<GiveUpReasonResp> =
        track(ApiClient.getInstance().get("api/v1/give_up_pay/reason", hashMapOf("order_code" to traceId), GiveUpReasonResp::class.java))

    override fun giveUp(dto: GiveUpReasonReqDto): Observable<JsonObject> =
        track(ApiClient.getInstance().post("api/v1/give_up_pay/save", dto, JsonObject::class.java))

    override fun cancelRequests() {
        // A request is only tracked once it is subscribed, so an Observable not yet subscribed is
        // not cancelled here.
        requests.clear()
    }
}

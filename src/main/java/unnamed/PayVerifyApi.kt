package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.pay.verify.entity.DoPaySimpleEntity
import com.fenlarex.jalvitro.pay.verify.entity.DoVerifyEntity
import com.fenlarex.jalvitro.pay.verify.entity.OrderAndSessionQueryEntity
import com.fenlarex.jalvitro.pay.verify.entity.VerifyFingerEntity
import com.fenlarex.jalvitro.pay.verify.entity.VerifyResultEntity
import com.fenlarex.jalvitro.pay.verify.entity.VerifySmsCodeEntity
import io.reactivex.Observable

/**
 * Each call goes to the NetworkManager singleton with a relative path and parses the reply into
 * the given entity class. orderAndSessionQuery, doPaySimple and doVerify use post. The others use
 * send. A refusal comes as ApiException with the server's code, as the presenter reads it.
 */
class PayVerifyApi {
    companion object {}

    fun newPayAuthCode(reqMap: Map<String, Any?>): Observable<VerifyFingerEntity> {
        return NetErrorMapper.withApiErrors(NetworkManager.getInstance().send("api/v1/verify/new_pay_authcode",reqMap,VerifyFingerEntity::class.java))
    }

    fun orderAndSessionQuery(reqMap: Map<String, Any?>): Observable<OrderAndSessionQueryEntity> {
        return NetErrorMapper.withApiErrors(NetworkManager.getInstance().post("api/v1/pay/order_and_session_query",reqMap,OrderAndSessionQueryEntity::class.java))
    }

    fun sendSmsCode(reqMap: Map<String, Any?>): Observable<VerifySmsCodeEntity> {
        return NetErrorMapper.withApiErrors(NetworkManager.getInstance().send("api/v1/verify/send_new_sms_code",reqMap,VerifySmsCodeEntity::class.java))
    }

    fun verifyResult(reqMap: Map<String, Any?>): Observable<VerifyResultEntity> {
        return NetErrorMapper.withApiErrors(NetworkManager.getInstance().send("api/v1/verify/result",reqMap,VerifyResultEntity::class.java))
    }

    fun doPaySimple(reqMap: Map<String, Any?>): Observable<DoPaySimpleEntity> {
        return NetErrorMapper.withApiErrors(NetworkManager.getInstance().post("api/v1/pay/do_pay_simple",reqMap,DoPaySimpleEntity::class.java))
    }

    /**
     * Unlike the other calls, the body here is a JsonObject, not a map.
     */
    fun doVerify(reqDo: JsonObject): Observable<DoVerifyEntity> {
        return NetErrorMapper.withApiErrors(NetworkManager.getInstance().post("api/v1/verify/do_verify",reqDo,DoVerifyEntity::class.java))
    }
}

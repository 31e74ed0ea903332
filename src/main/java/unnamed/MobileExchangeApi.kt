package unnamed

import com.fenlarex.mine.entities.resp.ExchangeMobileByPayPwdOrByBioAuthRsp
import com.fenlarex.mine.entities.resp.ResultCodeRspDto
import io.reactivex.Observable

/**
 * 更换手机号时的身份验证接口，都带着验证会话的 session_code
 */
class MobileExchangeApi {

    /** 生物识别通过后换取 auth code */
    fun fetchAuthCode(map: Map<String, Any?>): Observable<ExchangeMobileByPayPwdOrByBioAuthRsp> =
        ApiClient.getInstance().post("api/v1/verify/new_pay_authcode", map, ExchangeMobileByPayPwdOrByBioAuthRsp::class.java)

    /** 发送短信或语音验证码，msg_type 区分 */
    fun sendMsgCode(map: Map<String, Any?>): Observable<ResultCodeRspDto> =
        ApiClient.getInstance().post("api/v1/verify/send_new_sms_code", map, ResultCodeRspDto::class.java)

    /** 提交验证（验证码、支付密码或 auth code） */
    fun verifyAuthCode(map: Map<String, Any?>): Observable<ResultCodeRspDto> =
        ApiClient.getInstance().post("api/v1/verify/do_verify", map, ResultCodeRspDto::class.java)
}

package unnamed

import com.fenlarex.jalvitro.scanpay.dto.req.CheckStatusReq
import com.fenlarex.jalvitro.scanpay.dto.req.GetPayCodeReq
import com.fenlarex.jalvitro.scanpay.dto.rsp.CheckStatusRsp
import com.fenlarex.jalvitro.scanpay.dto.rsp.GetPayCodeRsp
import io.reactivex.Observable

/**
 * Fetches the pay code with its assets and merchants, and the state of the code's session (the
 * page to open once a merchant has taken the payment). Failures arrive as ApiException with the
 * server's code, and answers on the main thread, since the presenter hands them straight to the
 * page.
 */
class PayCodeRequesterImpl : PayCodeContract.PayCodeRequester {

    override fun requestPayCode(getPayCodeReq: GetPayCodeReq): Observable<GetPayCodeRsp> =
        NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/pay/get_pay_code", getPayCodeReq, GetPayCodeRsp::class.java))

    override fun requestSessionPayCode(sessionId: String?): Observable<CheckStatusRsp> =
        NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/pay/check_status", CheckStatusReq(sessionId), CheckStatusRsp::class.java))
}

/*
 * Implements SessionApi with two POSTs on the ApiClient singleton, both parsed as CommonRsp. The
 * session code is sent as {"session_code": code} to the v2 enable path. A possibly null id is sent
 * wrapped in OpenCloseReq to the v1 disable path.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.qrcode.dto.req.OpenCloseReq
import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp
import io.reactivex.Observable

class QrCodePaymentRepository : QrCodePaymentContract.SessionApi {

    override fun fetchSession(sessionCode: String): Observable<CommonRsp> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("session_code", sessionCode)
        return ApiClient.getInstance()
            .post("api/v2/my/setting/enable_qrcode_payment", jsonObject, CommonRsp::class.java)
    }

    override fun fetchSessionById(sessionId: String?): Observable<CommonRsp> {
        val openCloseReq = OpenCloseReq(sessionId)

        return ApiClient.getInstance()
            .post("api/v1/my/setting/disable_qrcode_payment", openCloseReq, CommonRsp::class.java)
    }

    companion object
}

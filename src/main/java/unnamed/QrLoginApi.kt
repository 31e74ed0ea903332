/*
 * Implements LoginApi for QR-code login with two POST calls through ApiClient: sendQrNotify posts
 * the notify request to qr_notify and confirmLogin posts the confirmation to qr_confirm. Both
 * return an Observable of ResultRsp.
 */
package unnamed

import com.fenlarex.jalvitro.scanlogin.dto.req.ConfirmLoginReq
import com.fenlarex.jalvitro.scanlogin.dto.req.QrNotifyReq
import com.fenlarex.jalvitro.scanlogin.dto.rsp.ResultRsp
import io.reactivex.Observable

class QrLoginApi : LoginContract.LoginApi {
    override fun sendQrNotify(notifyReq: QrNotifyReq): Observable<ResultRsp> {
        return ApiClient.getInstance().post(
            "api/v1/passport/qr_notify", notifyReq,
            ResultRsp::class.java
        )
    }

    override fun confirmLogin(
        confirmLoginReq: ConfirmLoginReq
    ): Observable<ResultRsp> {
        return ApiClient.getInstance().post(
            "api/v1/passport/qr_confirm", confirmLoginReq,
            ResultRsp::class.java
        )
    }

    companion object {
    }
}

package unnamed

import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp

/**
 * Switching QR-code payment on (with the session code of a verification) and off.
 */
interface QrCodePaymentContract {

    interface SessionApi {
        fun fetchSession(sessionCode: String): Observable2<CommonRsp>

        fun fetchSessionById(sessionId: String?): Observable2<CommonRsp>
    }
}

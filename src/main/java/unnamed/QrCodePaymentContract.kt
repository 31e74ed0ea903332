package unnamed

import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp
import io.reactivex.Observable

/**
 * Switching QR-code payment on (with the session code of a verification) and off.
 */
interface QrCodePaymentContract {

    interface SessionApi {
        fun fetchSession(sessionCode: String): Observable<CommonRsp>

        fun fetchSessionById(sessionId: String?): Observable<CommonRsp>
    }
}

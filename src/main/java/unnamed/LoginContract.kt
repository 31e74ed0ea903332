package unnamed

import com.fenlarex.jalvitro.scanlogin.dto.req.ConfirmLoginReq
import com.fenlarex.jalvitro.scanlogin.dto.req.QrNotifyReq
import com.fenlarex.jalvitro.scanlogin.dto.rsp.ResultRsp
import io.reactivex.Observable

interface LoginContract {
    /**
     * The scan-login presenter: answers the QR session (confirm, reject) and confirms the login.
     */
    interface LoginPlaceholder {
        fun confirmLogin(sessionId: String)
        fun rejectLogin(sessionId: String)
        fun requestConfirmLogin(sessionId: String)
    }
    
    /**
     * Both calls answer with the QR session's result and status.
     */
    interface LoginApi{
        fun sendQrNotify(req: QrNotifyReq): Observable<ResultRsp>
        fun confirmLogin(req: ConfirmLoginReq): Observable<ResultRsp>
    }
    
    interface LoginView: BaseView {
        fun onScanSuccess()
        fun onCancel()
        fun onConfirmed()
        fun onExpired()
        fun onError()
        fun onLoginDone()
        fun dismissDialog()
    }
}

package unnamed

import com.fenlarex.jalvitro.scanlogin.dto.req.ConfirmLoginReq
import com.fenlarex.jalvitro.scanlogin.dto.req.QrNotifyReq

interface LoginContract {
    /**
     * Declares no members; it serves only as a type.
     */
    interface LoginPlaceholder
    
    /**
     * Both calls return untyped streams; callers cast emitted values.
     */
    interface LoginApi{
        fun sendQrNotify(req: QrNotifyReq): Observable2<*>
        fun confirmLogin(req: ConfirmLoginReq): Observable2<*>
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

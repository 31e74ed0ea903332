package unnamed

import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp
import io.reactivex.Observable

/**
 * 个人信息修改契约类: the email and landline edit pages.
 */
interface ProfileContract {

    /** The edit page: told whether the server applied the change. */
    interface View : BaseView {
        fun onModifySuccess()
        fun onModifyError()
    }

    /** The name the edit pages implement. */
    interface ModifyView : View

    interface Presenter {
        fun updateEmail(email: String)
        fun updateLandline(landline: String)
    }

    /** Sends one contact field to the server. */
    interface ContactListener {
        fun updateTelephone(newTelePhone: String): Observable<CommonRsp>
        fun updateEmail(newEmail: String): Observable<CommonRsp>
    }
}

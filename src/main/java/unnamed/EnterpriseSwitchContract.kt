/*
 * Declares both sides of the enterprise-switch screen. The presenter loads data, handles
 * session-code actions, selects an enterprise by personId and session code, and logs out. The view
 * receives the vlayout adapter list, the switch result, an error dialog with code, message and
 * re-login flag, the session code and item clicks.
 */
package unnamed

import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.mine.entities.EnterprisesEntity
import com.alibaba.android.vlayout.DelegateAdapter
import java.util.ArrayList

interface EnterpriseSwitchContract {

    interface SwitchAccountView : BaseView {

        fun showListAdapter(adapters: ArrayList<DelegateAdapter.Adapter<*>>)

        fun switchSuccess(loginResultEntity: LoginResultEntity)

        fun showSwitchErrorDialog(errorCode: Int, errorMsg: String, isNeedReLogin: Boolean)

        fun doLoginOut()

        fun setSessionCode(sessionCode: String)

        fun clickItem(enterprise: EnterprisesEntity.EnterpriseEntity)
    }

    /** The name the switch-account page implements. */
    interface View : SwitchAccountView

    interface Presenter {

        fun onLoad()

        fun onSessionAction(sessionCode: String?, action: Int)

        /**
         * Takes the login result that switchSuccess got.
         */
        fun onLoginSuccess(entity: LoginResultEntity)

        fun selectEnterprise(personId: String, sessionCode: String)

        fun doLoginOut()
    }

}

package unnamed

import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.mine.entities.EnterprisesEntity
import java.util.ArrayList

interface EnterpriseSwitchContract {

    interface View2 : BaseView {

        fun showListAdapter(adapters: ArrayList<*>)

        fun switchSuccess(loginResultEntity: LoginResultEntity?)

        /**
         * The isNeedReLogin flag lets the dialog decide whether to send the user back to login.
         */
        fun showSwitchErrorDialog(errorCode: Int, errorMsg: String?, isNeedReLogin: Boolean)

        fun doLoginOut()

        fun setSessionCode(sessionCode: String?)

        fun clickItem(enterprise: EnterprisesEntity.EnterpriseEntity)
    }

    interface Presenter {

        fun onLoad()

        fun onSessionAction(sessionCode: String, action: Int)

        /**
         * Both this and switchSuccess accept a null login result.
         */
        fun onLoginSuccess(entity: LoginResultEntity?)

        fun selectEnterprise(personId: String, sessionCode: String)

        fun doLoginOut()
    }

}

package unnamed

import com.fenlarex.jalvitro.contacts.ui.entities.EmployeeInfoEntity

interface EmployeeInfoContract {

    interface Marker

    interface EmployeeInfoListener: BaseView {
        /**
         * Delivers the loaded employee entity for display.
         */
        fun dealWithUi(empInfo: EmployeeInfoEntity)
    }
}

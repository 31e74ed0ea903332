package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.entities.EmployeeInfoEntity

interface EmployeeInfoContract {

    /**
     * The employee card's presenter: the stored employee, the full card from the server, and the
     * department path ("总部/研发中心/移动组") from the local tree.
     */
    interface Marker {
        fun getEmployee(empId: Int): Employee?
        fun loadEmployee(empId: String)
        fun buildDepartmentPath(deptId: Int, stringBuilder: StringBuilder)
    }

    interface EmployeeInfoListener: BaseView {
        /**
         * Delivers the loaded employee entity for display.
         */
        fun dealWithUi(empInfo: EmployeeInfoEntity)
    }
}

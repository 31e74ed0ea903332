package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * A row's check box was ticked or cleared in a multi-choice list; position is the row's adapter
 * position.
 */
interface CheckStateListener {
    fun onAddEmployee(position: Int, e: Employee)
    fun onRemoveEmployee(position: Int, e: Employee)
    fun onAddDepartment(position: Int, dept: Department)
    fun onRemoveDepartment(position: Int, dept: Department)
}

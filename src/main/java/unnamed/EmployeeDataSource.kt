package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * Looks up a stored employee.
 */
interface EmployeeDataSource {
    fun getEmployeeByUid(empId: Int): Employee?
}

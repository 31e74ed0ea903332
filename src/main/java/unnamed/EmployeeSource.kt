package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * The employees that the contacts home list shows: all of them, and the frequent contacts.
 */
interface EmployeeSource {
    fun getEmployees(): List<Employee>
    fun getOtherEmployees(): List<Employee>
}

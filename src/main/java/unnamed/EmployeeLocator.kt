/*
 * Looks up employees by uid, delegating each call to its own EmployeeRepository instance.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

class EmployeeLocator : EmployeeProvider {
    private val source: EmployeeDataSource = EmployeeRepository()
    override fun getEmployee(id: Int): Employee? {
        return source.getEmployeeByUid(id)
    }
}

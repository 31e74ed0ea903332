package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * Looks up selected employees and departments by id in the local contacts database; null when the
 * id is not stored.
 */
class ContactDataSource(
    private val employees: EmployeeRepository = EmployeeRepository(),
    private val departments: DepartmentDataSource = DepartmentFacade()
) {
    fun findEmployee(id: Int): Employee? = employees.getEmployeeByUid(id)

    fun findDepartment(id: Int): Department? = departments.getDepartment(id)
}

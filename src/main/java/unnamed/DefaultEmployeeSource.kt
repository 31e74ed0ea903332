package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Sort

/**
 * Employees from the local contacts database, by pinyin. No frequent contacts are kept there (no
 * sync fills them), so that section stays empty.
 */
class DefaultEmployeeSource : EmployeeSource {

    override fun getEmployees(): List<Employee> =
        RealmHelper.query { it.where(Employee::class.java).sort("pinyin", Sort.ASCENDING).findAll().toList() }

    override fun getOtherEmployees(): List<Employee> = emptyList()
}

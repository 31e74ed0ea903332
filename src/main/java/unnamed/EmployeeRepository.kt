/*
 * Looks up one employee by uid through RealmHelper.instance.execute, returning the first matching
 * Realm record or null when none matches.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

class EmployeeRepository: EmployeeDataSource {
    override fun getEmployeeByUid(empId: Int): Employee? {
        return RealmHelper.instance.execute {
            it.where(Employee::class.java)
                .equalTo("uid",empId)
                .findFirst()
        }
    }
}

/*
 * Deletes the given employees and their keyword rows from Realm in one transaction. invoke and
 * execute open the transaction, and deleteEmployees runs both queries inside it.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Realm

class DeleteEmployeesAction2(private val target: EmployeeDeleteTask<Int>) : UnaryFunction<Realm, Unit> {

    override fun invoke(realm: Realm) {
        execute(realm)
    }

    fun execute(realm: Realm) {
        realm.executeTransaction { deleteEmployees(target, it) }
    }

    companion object {

        fun deleteEmployees(target: EmployeeDeleteTask<Int>, realm: Realm) {
            realm.where(Employee::class.java).`in`("uid", target.employeeIds.toTypedArray())
                .findAll().deleteAllFromRealm()

            // Keyword rows are matched on empId using the same id list, so both deletes commit
            // together in the surrounding transaction.
            realm.where(EmpKeywords::class.java).`in`("empId", target.employeeIds.toTypedArray())
                .findAll().deleteAllFromRealm()
        }
    }
}

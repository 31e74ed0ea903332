/*
 * Given a Realm, writes the employee list in one transaction with insertOrUpdate, so records whose
 * primary key already exists are overwritten rather than duplicated.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Realm
import kotlin.jvm.internal.Lambda

private class SaveEmployeesAction(val emps: List<Employee>) : Lambda<Unit>(1),
    UnaryFunction<Realm, Unit> {
    fun saveEmployees(it: Realm) {
        it.executeTransaction { realm -> insertEmployees(emps, realm) }
    }

    private fun insertEmployees(emps: List<Employee>, realm: Realm) {
        realm.insertOrUpdate(emps)
    }

    public override fun invoke(it: Realm) {
        saveEmployees(it)
    }
}

/*
 * Realm action that deletes every Employee whose uid is in the given list, inside one transaction.
 * It can be passed as a (Realm) -> Unit function, since invoke forwards to executeDelete.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Realm
import kotlin.Unit

internal class DeleteEmployeesAction(val empIds: List<Int>
): (Realm) -> Unit {

    fun executeDelete(realm: Realm) {
        // Wrapping the query and delete in executeTransaction makes all matching rows go at once
        // or not at all.
        realm.executeTransaction {
            deleteEmployees(empIds, it)
        }
    }

    private fun deleteEmployees(empIds: List<Int>, realm: Realm) {
        realm.where(Employee::class.java)
                .`in`("uid", empIds.toTypedArray())
                .findAll().deleteAllFromRealm()
    }

    override fun invoke(p1: Realm) {
        executeDelete(p1)
    }

}

/*
 * Writes a fixed list of departments into the Realm passed on each call, inserting new records or
 * updating existing ones within a single transaction.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.realm.Realm
import kotlin.Unit

internal class DepartmentInsertLambda(private val departments: List<Department>) : Function1<Realm, Unit> {
    override fun invoke(p1: Realm) {
        p1.executeTransaction { insertInTransaction(departments, it) }
    }

    private fun insertInTransaction(departments: List<Department>, realm: Realm) {
        realm.insertOrUpdate(departments)
    }
}

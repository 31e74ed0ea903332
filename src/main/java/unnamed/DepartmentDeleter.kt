/*
 * Deletes every Department whose deptId is in a given list. It is a (Realm) -> Unit function
 * object that runs the query and the delete inside one write transaction on the Realm it receives.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.realm.Realm
import kotlin.Unit

class DepartmentDeleter(
    private val deptIds: List<Int>,
) : (Realm) -> Unit {

    override fun invoke(p1: Realm) = p1.deleteDepartments()

    private fun Realm.deleteDepartments() {
        executeTransaction { realm -> realm.deleteDepartmentsById(deptIds) }
    }

    companion object {
        private fun Realm.deleteDepartmentsById(deptIds: List<Int>) {
            where(Department::class.java)
                .`in`("deptId", deptIds.toTypedArray())
                .findAll()
                .deleteAllFromRealm()
        }
    }
}

/*
 * Deletes every Employee row whose uid equals employeeUid. The deletion is packaged as a (Realm)
 * -> Unit, so callers only invoke it with an open Realm.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Realm
import kotlin.Unit

internal class DeleteEmployeeLambda(private val employeeUid: Int) : (Realm) -> Unit {

    // 辅助方法：用于删除指定用户ID的员工
    private fun deleteEmployeeByUid(employeeUid: Int, realm: Realm) {
        val employeeList = realm.where(Employee::class.java).equalTo("uid", employeeUid).findAll()
        employeeList.deleteAllFromRealm()
    }

    // 辅助方法：使用事务处理删除操作
    private fun deleteWithTransaction(realm: Realm) {
        // deleteAllFromRealm needs a write transaction; executeTransaction opens one and commits
        // or cancels the whole delete as a unit.
        realm.executeTransaction {
            deleteEmployeeByUid(employeeUid, it)
        }
    }

    override fun invoke(realm: Realm) {
        deleteWithTransaction(realm)
    }
}

/*
 * Deletes, in one asynchronous Realm transaction, every Department and every DeptKeywords row
 * whose deptId is in the owner's id list. It returns the RealmAsyncTask so the caller can track or
 * cancel the work.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.DeptKeywords

import io.realm.Realm
import io.realm.RealmAsyncTask

internal class DeleteDepartmentsTransaction(private val owner: DeptIdsQuery) : Function1<Realm,RealmAsyncTask> {
    override fun invoke(realm: Realm): RealmAsyncTask {
      return realm.executeTransactionAsync { transactionRealm ->
          transactionRealm.where(Department::class.java)
                  .`in`("deptId", owner.deptIds.toTypedArray())
                  .findAll().deleteAllFromRealm()

          // Both deletes share one transaction, so department rows and keyword rows are committed
          // together.
          transactionRealm.where(DeptKeywords::class.java)
                  .`in`("deptId", owner.deptIds.toTypedArray())
                  .findAll().deleteAllFromRealm()
      }
   }
}

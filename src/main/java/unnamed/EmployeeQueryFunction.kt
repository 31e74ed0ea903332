/*
 * Query function that, given an open Realm, returns every Employee record sorted ascending by its
 * pinyin field.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

internal object EmployeeQueryFunction : (Realm) -> RealmResults<Employee> {
    override fun invoke(it: Realm): RealmResults<Employee> {
        return it.where(Employee::class.java).sort("pinyin", Sort.ASCENDING).findAll()
    }
}

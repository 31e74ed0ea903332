/*
 * A Realm query, callable as a function, that returns every Employee whose deptId equals the given
 * id, sorted ascending by the pinyin field.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class EmployeeByDeptQuery(private val deptId: Int) :
    Function1<Realm, RealmResults<Employee>> {

    override fun invoke(realm: Realm): RealmResults<Employee> {
        return realm.where(Employee::class.java)
            .equalTo("deptId", deptId)
            .findAll().sort("pinyin", Sort.ASCENDING)
    }
}

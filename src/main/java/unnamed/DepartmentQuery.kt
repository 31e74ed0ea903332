/*
 * Acts as a Realm query function: it returns every stored Department, sorted ascending by its
 * pinyin field.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object DepartmentQuery : (Realm) -> RealmResults<Department> {
    override fun invoke(realm: Realm): RealmResults<Department> =
        realm.where(Department::class.java).findAll().sort("pinyin", Sort.ASCENDING)
}

/*
 * Reads Department records from Realm through RealmHelper.useRealmNoClose and returns the query
 * results straight from the block.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.realm.Sort

class RealmDepartmentRepository : DepartmentRepository {
    override fun getRootDepartment(): Department? {
        // The root is the first department whose parentId is 0.
        return RealmHelper.useRealmNoClose {
            it.where(Department::class.java).equalTo("parentId", 0).findFirst()
        }
    }

    override fun getChildDepartments(parentId: Int): List<Department> {
        return RealmHelper.useRealmNoClose {
            // Children are sorted by the pinyin field in ascending order.
            it.where(Department::class.java).equalTo("parentId", parentId).findAll()
                    .sort("pinyin", Sort.ASCENDING)
        }
    }

    override fun getDepartmentById(deptId: Int): Department? {
        return RealmHelper.useRealmNoClose {
            // Looks up by deptId and gives null when no record matches.
            it.where(Department::class.java).equalTo("deptId", deptId).findFirst()
        }
    }
}

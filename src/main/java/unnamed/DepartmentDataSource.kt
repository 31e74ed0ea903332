/*
 * Reads departments three ways: the root, one by id, or a parent's children.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

interface DepartmentDataSource {
    fun getRootDepartment(): Department?
    fun getChildDepartments(parentId: Int): List<Department>?
    fun getDepartment(deptId: Int): Department?
}

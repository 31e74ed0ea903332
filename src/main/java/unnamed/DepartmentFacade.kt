/*
 * Implements the department data source by forwarding each lookup to a RealmDepartmentRepository
 * created with the facade. Results, including null, pass through unchanged.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

internal class DepartmentFacade : DepartmentDataSource {

    private val delegate = RealmDepartmentRepository()

    override fun getRootDepartment(): Department? {
        return delegate.getRootDepartment()
    }

    override fun getChildDepartments(parentId: Int): List<Department>? {
        return delegate.getChildDepartments(parentId)
    }

    override fun getDepartment(deptId: Int): Department? {
        // The interface's getDepartment maps to the repository's getDepartmentById.
        return delegate.getDepartmentById(deptId)

    }
}

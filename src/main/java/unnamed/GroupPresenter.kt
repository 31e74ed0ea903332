package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

/**
 * Supplies the organisation page with its starting department, the root of the company tree.
 */
class GroupPresenter(private val dataSource: DepartmentDataSource = DepartmentFacade()) {

    /** The root department, or null while the local contacts database is empty. */
    val department: Department?
        get() = dataSource.getRootDepartment()
}

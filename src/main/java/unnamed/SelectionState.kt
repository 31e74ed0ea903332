/*
 * Tracks which departments and employees are picked in a contact selector, capped by SpecHolder's
 * maxCount. Besides the picked ids it keeps expandedDeptIds: every picked department plus all its
 * descendant departments, so items under a picked department show as checked. Adding and removing
 * keep that set in step. toBundle and restoreState carry the picked ids across state saves, and
 * the covered set is rebuilt on restore.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import java.util.LinkedList

/**
 * 处理选择操作
 */
@w96
class SelectionState(
    mContext: Context,
    mSpecHolder: SpecHolder
) {

    companion object {
        private const val EXTRA_EMPLOYEES_IDS = "extra.emp.ids"
        private const val EXTRA_DEPARTMENT_IDS = "extra.dept.ids"
    }

    private val context: Context = mContext
    private val specHolder: SpecHolder = mSpecHolder
    private val departmentTree: DepartmentDataSource = DepartmentFacade()

    val departmentIds: HashSet<Int> = HashSet()

    val employeeIds: HashSet<Int> = HashSet()
    private val expandedDeptIds: LinkedList<Int> = LinkedList<Int>()

    val selectedCount: Int
        get() = employeeIds.size + departmentIds.size

    /**
     * This is an equality test, so it is true only at exactly maxCount; addDepartment and
     * addEmployee do not consult it.
     */
    val isLimitReached: Boolean
        get() = selectedCount == specHolder.maxCount

    fun addDepartment(department: Department): Boolean {
        expandDepartment(department.deptId)
        return departmentIds.add(department.deptId)
    }

    fun addEmployee(e: Employee): Boolean {
        return employeeIds.add(e.uid)
    }

    /**
     * Marks deptId and then its children recursively as covered. An id already present stops the
     * descent, so shared or already covered subtrees are not walked again.
     */
    fun expandDepartment(deptId: Int) {
        if (expandedDeptIds.contains(deptId)) {
            return
        }
        expandedDeptIds.add(deptId)
        val children = departmentTree.getChildDepartments(deptId)
        if (children.isNullOrEmpty()) {
            return
        }
        for (child in children) {
            expandDepartment(child.deptId)
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putIntegerArrayList(
            (EXTRA_EMPLOYEES_IDS),
            arrayListOf(*employeeIds.toTypedArray())
        )
        bundle.putIntegerArrayList(
            (EXTRA_DEPARTMENT_IDS),
            arrayListOf(*departmentIds.toTypedArray())
        )
        return bundle
    }

    /**
     * Null means room remains; at the limit it returns a SelectionItem holding the over-count
     * message formatted with maxCount.
     */
    fun checkOverCount(): SelectionItem? {
        if (isLimitReached) {
            val message =
                context.getString(
                    R.string.string_error_over_count,
                    specHolder.maxCount
                )
            return SelectionItem(
                message
            )
        }
        return null
    }

    fun checkDepartmentLimit(department: Department): SelectionItem? = checkOverCount()

    fun checkEmployeeLimit(employee: Employee): SelectionItem? = checkOverCount()

    /**
     * Coverage includes picked departments themselves, so a child of a picked department reports
     * checked without being in departmentIds.
     */
    fun isDepartmentChecked(item: Department): Boolean {
        return isParentSelected(item) || isDepartmentSelected(item)
    }

    fun isEmployeeChecked(item: Employee): Boolean {
        return isEmployeeDeptSelected(item) || isEmployeeSelected(item)
    }

    fun isParentSelected(department: Department): Boolean {
        return expandedDeptIds.contains(department.parentId)
    }

    fun isEmployeeDeptSelected(employee: Employee): Boolean {
        return expandedDeptIds.contains(employee.deptId)
    }

    fun isDepartmentSelected(item: Department?): Boolean {
        return item != null && departmentIds.contains(item.deptId)
    }

    fun isEmployeeSelected(item: Employee): Boolean {
        return employeeIds.contains(item.uid)
    }

    /**
     * A null bundle yields empty lists and clears every selection; coverage is then rebuilt from
     * the restored departments.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        val emps =
            savedInstanceState?.getIntegerArrayList(EXTRA_EMPLOYEES_IDS) ?: java.util.ArrayList()
        val depts =
            savedInstanceState?.getIntegerArrayList(EXTRA_DEPARTMENT_IDS) ?: java.util.ArrayList()

        employeeIds.clear()
        employeeIds.addAll(emps)

        departmentIds.clear()
        departmentIds.addAll(depts)

        expandedDeptIds.clear()
        if (!departmentIds.isEmpty()) {
            for (deptId in departmentIds) {
                expandDepartment(deptId)
            }
        }
    }


    /**
     * Collapses only when no covering ancestor exists; otherwise the subtree stays checked through
     * that ancestor. Re-expanding the remaining picks restores ids the collapse took away. With A
     * picked over a picked child B, removing A collapses both, and expanding B then puts B back.
     */
    fun removeDepartment(item: Department): Boolean {
        if (!isParentSelected(item)) {
            collapseDepartment(item.deptId)
        }
        val removed = departmentIds.remove(item.deptId)
        for (deptId in departmentIds) {
            expandDepartment(deptId)
        }
        return removed
    }

    fun removeEmployee(item: Employee): Boolean {
        return employeeIds.remove(item.uid)
    }

    fun collapseDepartment(deptId: Int) {
        if (!expandedDeptIds.contains(deptId)) {
            return
        }
        expandedDeptIds.remove(deptId)
        val children = departmentTree.getChildDepartments(deptId)
        if (children.isNullOrEmpty()) {
            return
        }
        for (child in children) {
            collapseDepartment(child.deptId)
        }
    }
}

/*
 * Department list adapter whose rows can be selected. The lists, footer flag and person count go
 * to BaseDeptAdapter, while the selection state and both listeners go to a SelectionItemBinder.
 * bindDepartment and bindEmployee hand each holder and item to that binder.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

class SelectableContactAdapter(
    mContext:Context,
    empList:List<Employee>,
    deptList:List<Department>,
    hasFooter:Boolean,
    deptPersonCount:Int,
    mSelectionCollection: SelectionState,
    mOnCheckStateChangeListener: CheckStateListener?=null,
    mOnDepartmentClickListener: DepartmentClickListener?=null
) :
    BaseDeptAdapter(mContext, empList, deptList,hasFooter,deptPersonCount) {

    /**
     * Created once per adapter, so every bound row shares one selection state.
     */
    val selectionDelegate =
        SelectionItemBinder(mSelectionCollection,mOnCheckStateChangeListener, mOnDepartmentClickListener)

    override fun bindDepartment(holder: DepartmentViewHolder, data: Department) {
        selectionDelegate.bindDepartment(holder,data)
    }

    override fun bindEmployee(
        holder: EmployeeViewHolder,
        e: Employee
    ) {
        selectionDelegate.bindEmployee(holder, e)
    }
}

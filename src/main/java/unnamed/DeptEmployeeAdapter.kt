/*
 * Adds click handling to the department and employee rows that BaseDeptAdapter binds. Each row
 * forwards its click to the optional listener for that row type, and a click does nothing while
 * that listener is null.
 */
package unnamed

import android.content.Context
import android.view.View
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

class DeptEmployeeAdapter(
    context: Context,
    empList: List<Employee>,
    deptList: List<Department>,
    hasFooter: Boolean,
    deptPersonCount: Int,
    var mOnEmployeeClickListener: EmployeeClickListener? = null,
    val mOnDepartmentClickListener: DepartmentClickListener? = null,
) :
    BaseDeptAdapter(context, empList, deptList, hasFooter, deptPersonCount) {


    override fun bindDepartment(holder: DepartmentViewHolder, data: Department) {
        // The listener is set again on every bind, so a recycled holder reports its current
        // department, not an earlier one.
        holder.itemView.setOnClickListener { v -> notifyDepartmentClick(data, v) }
    }

    override fun bindEmployee(holder: EmployeeViewHolder, e: Employee) {
        holder.itemView.setOnClickListener { v -> notifyEmployeeClick(e, v) }
    }

    private fun notifyDepartmentClick(department: Department, view: View) {
        mOnDepartmentClickListener?.onClick(department)
    }

    private fun notifyEmployeeClick(employee: Employee, view: View) {
        mOnEmployeeClickListener?.onClick(employee)
    }
}

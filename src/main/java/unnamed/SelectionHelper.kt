/*
 * Binds department and employee rows to a shared SelectionState. Each bind sets the checkbox from
 * the state and routes clicks into a toggle. A toggle checks the item against the selection
 * limits, adds or removes it, and reports the change to itemSelectedListener. If a limit blocks
 * the item, the box is unchecked again so the view matches the state. Row views are not refreshed
 * here.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * 一些常规的选择操作
 * 附：选择后如果要对视图立即更新需要业务自行更新
 */
class SelectionHelper(
    val selection: SelectionState,
    var itemSelectedListener: ContactSelectionListener? = null,
    var departmentClickListener: DepartmentClickListener? = null
) {


    /**
     * checkDepartmentLimit returns null when the department is allowed. Its result is always
     * passed to showLimitMessage, and any non-null result blocks the selection.
     */
    private fun canSelectDepartment(context: Context, item: Department): Boolean {
        val result = selection.checkDepartmentLimit(item)
        SelectionItem.showLimitMessage(context, result)
        if (null != result) {
            return false
        }
        return true
    }

    private fun canSelectEmployee(context: Context, item: Employee): Boolean {
        val result = selection.checkEmployeeLimit(item)
        SelectionItem.showLimitMessage(context, result)
        if (null != result) {
            return false
        }
        return true
    }

    /**
     * 处理部门点击选择时联系人选择变更
     */
    fun bindDepartment(holder: DepartmentViewHolder, department: Department) {
        // A department row click goes only to departmentClickListener; a department is selected or
        // removed only through its checkbox.
        holder.itemView.setOnClickListener {
            departmentClickListener?.onClick(department)
        }
        val cb = holder.binding.cbCheck
        bindDepartmentCheckBox(cb, holder, department)
    }

    /**
     * 处理联系人点击选择时联系人选择变更
     */
    fun bindEmployee(holder: EmployeeViewHolder, emp: Employee) {
        val cb = holder.binding.checkBox
        bindEmployeeCheckBox(cb, holder, emp)
    }

    private fun toggleDepartment(
        checkBox: CheckBox,
        holder: DepartmentViewHolder,
        e: Department
    ) {
        // By the time a CheckBox's click listener runs, isChecked already holds the new state, so
        // a checked box means the user is adding the item.
        if (checkBox.isChecked) {
            if (canSelectDepartment(holder.itemView.context, e)) {
                selection.addDepartment(e)
                itemSelectedListener?.onDepartmentChanged(e)
            } else {
                checkBox.isChecked = false
            }
        } else {
            selection.removeDepartment(e)
            itemSelectedListener?.onDepartmentSelected(e)
        }
    }

    private fun toggleEmployee(
        checkBox: CheckBox,
        holder: EmployeeViewHolder,
        e: Employee
    ) {
        if (checkBox.isChecked) {
            if (canSelectEmployee(holder.itemView.context, e)) {
                selection.addEmployee(e)
                itemSelectedListener?.onEmployeeSelected(e)
            } else {
                checkBox.isChecked = false
            }
        } else {
            selection.removeEmployee(e)
            itemSelectedListener?.onEmployeeChanged(e)
        }
    }

    private fun bindDepartmentCheckBox(
        checkBox: CheckBox,
        holder: DepartmentViewHolder,
        e: Department
    ) {
        checkBox.visibility = View.VISIBLE
        // isEnabled is set only while binding, so a box checked in this binding stays enabled and
        // can be unchecked until the row is bound again. An item already selected at bind time
        // shows as checked and disabled.
        checkBox.isEnabled = !selection.isDepartmentChecked(e)
        checkBox.isChecked = selection.isDepartmentChecked(e)
        // Any leftover checked-change listener is cleared; changes are handled through click
        // listeners, which setting isChecked from code does not trigger.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setOnClickListener {
            toggleDepartment(checkBox, holder, e)
        }
    }

    private fun bindEmployeeCheckBox(
        checkBox: CheckBox,
        holder: EmployeeViewHolder,
        e: Employee
    ) {
        checkBox.visibility = View.VISIBLE
        checkBox.isEnabled = !selection.isEmployeeChecked(e)
        checkBox.isChecked = selection.isEmployeeChecked(e)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setOnClickListener {
            toggleEmployee(checkBox, holder, e)
        }
        // A row click flips the box from code, which fires no click listener, then runs the same
        // toggle as a box click. Rows whose box is disabled ignore the click.
        holder.itemView.setOnClickListener {
            if (checkBox.isEnabled) {
                checkBox.isChecked = !checkBox.isChecked
                toggleEmployee(checkBox, holder, e)
            }
        }
    }
}

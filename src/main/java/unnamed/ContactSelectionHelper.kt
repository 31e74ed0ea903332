/*
 * Answers selection questions for a contact picker by delegating to a shared SelectionState. The
 * limit checks pass any message to SelectionItem.showLimitMessage and allow selection only when no
 * message came back. The check-state methods return (checked, enabled) pairs.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * 选择限制判断辅助类
 * 负责执行具体的选择限制判断逻辑
 */
class ContactSelectionHelper(val selection: SelectionState) {

    /**
     * 检查部门选择限制并显示提示
     */
    fun canSelectDepartment(context: Context, item: Department): Boolean {
        val message = selection.checkDepartmentLimit(item)
        // A null message means no limit was hit; the message is passed on either way.
        SelectionItem.showLimitMessage(context, message)
        return message == null
    }

    /**
     * 检查员工选择限制并显示提示
     */
    fun canSelectEmployee(context: Context, item: Employee): Boolean {
        val message = selection.checkEmployeeLimit(item)
        SelectionItem.showLimitMessage(context, message)
        return message == null
    }

    /**
     * 获取部门的选择状态
     */
    fun getDepartmentCheckState(dept: Department): Pair<Boolean, Boolean> {
        val isInheritedSelected = selection.isParentSelected(dept)
        val isSelected = selection.isDepartmentSelected(dept)
        // Example: a department under a selected parent gives (true, false), checked but locked; a
        // department selected only directly gives (true, true).
        val isChecked = isInheritedSelected || isSelected
        val isEnabled = !isInheritedSelected
        return Pair(isChecked, isEnabled)
    }

    /**
     * 获取员工的选择状态
     */
    fun getEmployeeCheckState(employee: Employee): Pair<Boolean, Boolean> {
        val isDeptSelected = selection.isEmployeeDeptSelected(employee)
        val isSelected = selection.isEmployeeSelected(employee)
        val isChecked = isDeptSelected || isSelected
        val isEnabled = !isDeptSelected
        return Pair(isChecked, isEnabled)
    }
}

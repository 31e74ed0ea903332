package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * 通讯录选择器
 */
interface ContactSelectionListener {

    /**
     * 当一个部门被选中
     */
    fun onDepartmentSelected(department: Department)

    /**
     * 当一个员工被选中
     */
    fun onEmployeeSelected(employee: Employee)

    /**
     * 当一个部门被改变选择状态
     */
    fun onDepartmentChanged(department: Department)

    /**
     * 当一个员工被改变选择状态
     */
    fun onEmployeeChanged(employee: Employee)
}

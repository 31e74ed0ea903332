package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * Binds the check boxes of multi-choice rows to the selection (through SelectionHelper) and reports
 * each change to checkStateListener with the row's adapter position.
 */
class SelectionItemBinder(
    private val selection: SelectionState,
    private val checkStateListener: CheckStateListener?,
    private val departmentClickListener: DepartmentClickListener?
) {

    fun bind(holder: EmployeeViewHolder, emp: Employee) {
        bindEmployee(holder, emp)
    }

    fun bindEmployee(holder: EmployeeViewHolder, emp: Employee) {
        helperFor(holder).bindEmployee(holder, emp)
    }

    fun bindDepartment(holder: DepartmentViewHolder, dept: Department) {
        helperFor(holder).bindDepartment(holder, dept)
    }

    /** SelectionHelper reports an added department as changed and a removed one as selected (and the reverse for employees). */
    private fun helperFor(holder: RecyclerView.ViewHolder): SelectionHelper {
        val listener = object : ContactSelectionListener {
            override fun onDepartmentSelected(department: Department) {
                checkStateListener?.onRemoveDepartment(holder.bindingAdapterPosition, department)
            }

            override fun onEmployeeSelected(employee: Employee) {
                checkStateListener?.onAddEmployee(holder.bindingAdapterPosition, employee)
            }

            override fun onDepartmentChanged(department: Department) {
                checkStateListener?.onAddDepartment(holder.bindingAdapterPosition, department)
            }

            override fun onEmployeeChanged(employee: Employee) {
                checkStateListener?.onRemoveEmployee(holder.bindingAdapterPosition, employee)
            }
        }
        return SelectionHelper(selection, listener, departmentClickListener)
    }
}

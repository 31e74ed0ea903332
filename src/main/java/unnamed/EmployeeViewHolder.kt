package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * An employee row: avatar, name, job number and department. The check box stays hidden unless a
 * multi-choice binder shows it.
 */
class EmployeeViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(emp: Employee) {
        bind(emp, true)
    }

    /** showLine false hides the divider under the row (the last row of a group). */
    fun bind(emp: Employee, showLine: Boolean) {
        binding.tvName.text = emp.name
        binding.tvJobId.text = EmployeeJobCodeHelper.formatEmployeeJobCode(emp)
        binding.tvDept.text = emp.deptName
        binding.line.visibility = if (showLine) View.VISIBLE else View.GONE
        binding.checkBox.visibility = View.GONE
        AvatarLoader.load(binding.iconAvatar, emp.avatar)
    }
}

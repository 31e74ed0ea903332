package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Department

/**
 * A department row: its name, and its head count when one is given. The check box stays hidden
 * unless a multi-choice binder shows it.
 */
class DepartmentViewHolder(val binding: ContactsItemDepartmentBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(department: Department) {
        bind(department, -1)
    }

    /** A negative personCount hides the count. */
    fun bind(department: Department, personCount: Int) {
        binding.tvDeptName.text = department.name
        if (personCount >= 0) {
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = "($personCount)"
        } else {
            binding.tvCount.visibility = View.GONE
        }
        binding.cbCheck.visibility = View.GONE
    }
}

/*
 * RecyclerView holder that fills one text view with the employee count. It uses a formatted string
 * resource that takes the count.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class EmployeeCountViewHolder(
    val binding: ViewEmployeeCountBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun showEmployeeCount(context: Context, employeeCount: Int) {
        binding.tvCount.text = context.resources.getString(ContactsR.string.string_contacts_count, employeeCount)
    }
}

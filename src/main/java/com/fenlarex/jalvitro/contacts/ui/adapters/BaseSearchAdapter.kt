/*
 * Base RecyclerView adapter for search results that mix employees and departments in one list, and
 * also feeds sticky section headers. The row type comes from each item's class: an Employee whose
 * uid is 0 becomes the "more" row, any other Employee is an employee row, and everything else is
 * treated as a department. Subclasses supply the items list and visibleCount. They also get a hook
 * for each row type, called after the base class has bound the common fields. Headers split the
 * list into two sections: departments, and employees together with the more row.
 */
package com.fenlarex.jalvitro.contacts.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import unnamed.ContactItemBinding
import unnamed.ContactsItemDepartmentBinding
import unnamed.ContactsItemHeaderBinding
import unnamed.ContactsItemMoreBinding
import unnamed.DepartmentViewHolder
import unnamed.EmployeeViewHolder
import unnamed.HeaderViewHolder
import unnamed.MoreViewHolder
import unnamed.R
import unnamed.StickyHeaderAdapter

abstract class BaseSearchAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(
                ContactsItemHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                )
        )
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header label follows the row's view type, so the more row falls under the employee
        // label, not the department one.
        val viewType = getItemViewType(position)
        (holder as HeaderViewHolder).bind(if (viewType == Companion.TYPE_DEPARTMENT) Companion.STRING_DEPT else Companion.STRING_USER) // 部门或员工
    }

    override fun getHeaderId(position: Int): Long {
        // Rows with equal ids share one header. Employee and more rows both return 2000 and form
        // one section; department rows return 1000.
        return if (getItemViewType(position) == Companion.TYPE_DEPARTMENT) Companion.DEPT_HEADER_ID else Companion.EMP_HEADER_ID
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Backs the count, type and bind calls. Each entry must be an Employee or a Department,
     * because any non-Employee is cast to Department when bound.
     */
    abstract val items: ArrayList<Any>

    /**
     * Count of real employee rows at the top of items; bind uses it to find the last of them.
     */
    abstract val visibleCount: Int

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Employee) {
            // A uid of 0 marks the placeholder entry, not a real employee.
            if (item.uid == 0) TYPE_MORE else TYPE_EMP
        } else {
            TYPE_DEPARTMENT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 初始化数据
        val itemViewType = getItemViewType(position)
        if (itemViewType == TYPE_EMP) { // 员工
            val emp = items[position] as Employee
            val cdViewHolder = holder as EmployeeViewHolder
            // The second argument is false only at position visibleCount - 1. With visibleCount 3,
            // row 2 gets false and rows 0 and 1 get true.
            cdViewHolder.bind(
                    emp,
                    position != visibleCount - 1
            )

            // The subclass hook runs after the base bind, so it can overwrite what bind set on the
            // holder.
            bindEmployeeViewHolder(cdViewHolder, emp)
        } else if (itemViewType == TYPE_MORE){ // 更多
            val mvHolder = holder as MoreViewHolder
            bindMoreViewHolder(mvHolder)
        } else if (itemViewType == TYPE_DEPARTMENT) { // 部门
            val department = items[position] as Department
            val jvHolder = holder as DepartmentViewHolder
            jvHolder.bind(department)

            bindDepartmentViewHolder(jvHolder, department)
        }
    }

    abstract fun bindEmployeeViewHolder(holder: EmployeeViewHolder, emp: Employee)

    abstract fun bindDepartmentViewHolder(holder: DepartmentViewHolder, department: Department)

    abstract fun bindMoreViewHolder(holder: MoreViewHolder)

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than department or more falls through to the employee layout.
        if (viewType == TYPE_DEPARTMENT) { // 部门
            val binding = ContactsItemDepartmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return DepartmentViewHolder(binding)
        } else if (viewType == TYPE_MORE) { // 查看更多
            val binding =
                    ContactsItemMoreBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            return MoreViewHolder(binding)
        } else { // 员工
            val binding =
                    ContactItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            return EmployeeViewHolder(binding)
        }
    }

    /**
     * Replaces the underlying result sets; the subclass rebuilds items and refreshes the list.
     */
    abstract fun updateResults(empResults: Collection<Any>, deptResults: Collection<Any>)

    companion object {
        private const val TYPE_EMP = 1
        private const val TYPE_MORE = 2
        // Internal rather than private, so other code in the module can compare against the
        // department type.
        internal const val TYPE_DEPARTMENT = 3
        private val STRING_USER = R.string.string_contacts
        private val STRING_DEPT = R.string.string_department
        private const val DEPT_HEADER_ID = 1000L // 部门标记
        private const val EMP_HEADER_ID = 2000L // 员工标记
    }
}

/*
 * Lays out a department page as one flat list: department rows first, then employee rows, then an
 * optional footer, with every row type chosen from its position. Each row also gets an index
 * letter for the sticky headers and a letter index. Departments share '@', and employees use the
 * first char of their initial. setData swaps both lists and the head count together.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * Rows of one department page: its sub-departments (under the "部门" header, index letter '@'),
 * then its employees under their initials, then, with hasFooter, a footer with the department's
 * head count. Subclasses add the click or selection handling in bindDepartment / bindEmployee.
 */
abstract class BaseDeptAdapter(
    protected val context: Context,
    private var empList: List<Employee>,
    private var deptList: List<Department>,
    private val hasFooter: Boolean,
    private var deptPersonCount: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Hook called after the holder has bound its own data; the default does nothing.
     */
    open fun bindDepartment(holder: DepartmentViewHolder, data: Department) {
    }

    open fun bindEmployee(holder: EmployeeViewHolder, e: Employee) {
    }

    /**
     * All positions depend on both list sizes, so the whole list is refreshed.
     */
    fun setData(empList: List<Employee>, deptList: List<Department>, deptPersonCount: Int) {
        this.empList = empList
        this.deptList = deptList
        this.deptPersonCount = deptPersonCount
        notifyDataSetChanged()
    }

    /**
     * E.g. 2 departments, 3 employees and a footer give 6 rows: 0–1 departments, 2–4 employees, 5
     * footer.
     */
    override fun getItemCount(): Int = deptList.size + empList.size + if (hasFooter) 1 else 0

    /**
     * The department range is tested first; every position past both lists is the footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < deptList.size -> TYPE_DEPARTMENT
        position < deptList.size + empList.size -> TYPE_EMPLOYEE
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DEPARTMENT -> DepartmentViewHolder(ContactsItemDepartmentBinding.inflate(inflater, parent, false))
            TYPE_EMPLOYEE -> EmployeeViewHolder(ContactItemBinding.inflate(inflater, parent, false))
            else -> FooterViewHolder(inflater.inflate(R.layout.layout_contacts_dept_footer, parent, false) as TextView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DepartmentViewHolder -> {
                val dept = deptList[position]
                holder.bind(dept)
                bindDepartment(holder, dept)
            }
            is EmployeeViewHolder -> {
                // Employee rows are offset by the department count, e.g. position 3 with 2
                // departments is empList[1].
                val e = empList[position - deptList.size]
                // The divider is left out under the last row of an initial.
                holder.bind(e, position + 1 < deptList.size + empList.size && getWordAt(position + 1) == getWordAt(position))
                // Runs after holder.bind, so a subclass can change what bind set.
                bindEmployee(holder, e)
            }
            is FooterViewHolder -> holder.textView.text =
                context.getString(R.string.contacts_person_count, deptPersonCount)
        }
    }

    /** The index letter of a row: '@' for departments, the employee's initial otherwise. */
    fun getWordAt(position: Int): Char {
        // Negative and department positions both map to '@'.
        if (position < 0 || position < deptList.size) return '@'
        val index = position - deptList.size
        // Positions past the employees, i.e. the footer, take the last employee's letter, or '@'
        // when there are no employees.
        if (index >= empList.size) {
            return if (empList.isEmpty()) '@' else empList.last().initial.first()
        }
        return empList[index].initial.first()
    }

    /** The first row of a letter; '@' is the first department. -1 when no row has it. */
    fun getPositionForWord(word: Char): Int {
        // '@' resolves to row 0 only when there is at least one department.
        if (word == '@') return if (deptList.isEmpty()) -1 else 0
        // firstOrNull keeps an empty initial from throwing; the first matching employee is shifted
        // past the departments, e.g. index 1 with 2 departments gives 3.
        val index = empList.indexOfFirst { it.initial.firstOrNull() == word }
        return if (index < 0) -1 else deptList.size + index
    }

    /**
     * Rows with the same letter share one header id, its char code, e.g. 'A' gives 65 and '@'
     * gives 64; the footer gets -1.
     */
    override fun getHeaderId(position: Int): Long =
        if (getItemViewType(position) == TYPE_FOOTER) -1L else getWordAt(position).code.toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(ContactsItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val word = getWordAt(position)
        // The '@' group shows the department title string instead of a letter.
        if (word == '@') {
            (holder as HeaderViewHolder).bind(R.string.string_department)
        } else {
            (holder as HeaderViewHolder).bind(word.toString())
        }
    }

    /**
     * The footer layout's root must be a TextView, since it is cast when inflated.
     */
    class FooterViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    companion object {
        /**
         * onCreateViewHolder builds the footer for any type other than these first two.
         */
        private const val TYPE_DEPARTMENT = 1
        private const val TYPE_EMPLOYEE = 2
        private const val TYPE_FOOTER = 3
    }
}

/*
 * Holds the full employee and department search results and derives the displayed rows from them.
 * When collapsed, at most three employees are shown; when expanded, all of them are. If there are
 * more than three employees, a placeholder Employee is added after them as the toggle row.
 * Departments always come after it. Tapping the toggle row flips the state, tells the pack-status
 * listener the new state and refreshes the whole list. Binding for employee and department rows is
 * delegated to a SelectionHelper built from the selection state and the selection and department
 * listeners.
 */
package com.fenlarex.jalvitro.contacts.ui.adapters

import android.content.Context
import android.view.View
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import unnamed.CheckStateListener
import unnamed.DepartmentViewHolder
import unnamed.EmployeeViewHolder
import unnamed.MoreViewHolder
import unnamed.DepartmentClickListener
import unnamed.ContactSelectionListener
import unnamed.R
import unnamed.SelectionState
import unnamed.SelectionHelper

class SearchResultAdapter(context: Context,
                          mEmpResults: ArrayList<Any>,
                          mDeptResults: ArrayList<Any>,
                          mSelectionState: SelectionState,
                          mOnCheckStateChangeListener: CheckStateListener? = null,
                          mOnPackStatusChangedListener: OnPackStatusChangedListener? = null,
                          mOnSearchItemSelectedListener: ContactSelectionListener? = null,
                          mOnDepartmentClickListener: DepartmentClickListener? = null
) : BaseSearchAdapter(context) {
    /**
     * The constructor lists are kept by reference; updateResults clears and refills them, so the
     * caller's lists change too.
     */
    private val empResults: ArrayList<Any>
    private val deptResults: ArrayList<Any>
    private var packStatusListener: OnPackStatusChangedListener?
    private var searchItemSelectedListener: ContactSelectionListener?
    private var departmentClickListener: DepartmentClickListener?
    private val itemBinder: SelectionHelper
    /**
     * Number of real employee rows in displayItems; the base class uses it to find the last
     * employee row.
     */
    private var visibleItemCount: Int = 0
    private val displayItems = ArrayList<Any>() // 基于empResults和deptResults的子集

    private var expandState: Int = STATE_COLLAPSED

    init {
        empResults = mEmpResults
        deptResults = mDeptResults
        packStatusListener = mOnPackStatusChangedListener
        searchItemSelectedListener = mOnSearchItemSelectedListener
        departmentClickListener = mOnDepartmentClickListener
        itemBinder = SelectionHelper(
                mSelectionState,
                mOnSearchItemSelectedListener,
                mOnDepartmentClickListener
        )
        // Builds displayItems so the adapter has rows before its first layout; it needs the result
        // lists assigned above.
        collapse()
    }

    private fun onMoreClicked(view: View) {
        if (expandState == STATE_COLLAPSED) {
            expand()
        } else {
            collapse()
        }
        if (null != packStatusListener) {
            // Reports 1 after collapsing or 2 after expanding.
            packStatusListener!!.onPackStatusChanged(expandState)
        }
        // A full refresh is needed because the row count changes and the toggle row's arrow and
        // text change too.
        this.notifyDataSetChanged()
    }

    override fun bindDepartmentViewHolder(holder: DepartmentViewHolder, department: Department) {
        itemBinder.bindDepartment(holder, department)
    }

    override fun bindEmployeeViewHolder(holder: EmployeeViewHolder, emp: Employee) {
        itemBinder.bindEmployee(holder, emp)
    }

    override fun bindMoreViewHolder(holder: MoreViewHolder) {
        val moreText = holder.binding.moreText
        if (expandState == STATE_COLLAPSED) {
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0)
            moreText.setText(R.string.string_more_contacts)
        } else {
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0)
            moreText.setText(R.string.string_pack_up)
        }
        // The click listener is set again on each bind and replaces the previous one.
        holder.itemView.setOnClickListener { view -> onMoreClicked(view) }
    }

    override val items: ArrayList<Any>
        get() = displayItems

    override val visibleCount: Int
        get() = visibleItemCount

    fun setVisibleCount(i: Int) {
        visibleItemCount = i
    }

    override fun updateResults(empResults: Collection<Any>, deptResults: Collection<Any>) {
        this.empResults.clear()
        this.empResults.addAll(empResults)
        this.deptResults.clear()
        this.deptResults.addAll(deptResults)
        // Rebuilds the rows from the new results while keeping the current collapsed or expanded
        // state.
        if (expandState == STATE_COLLAPSED) {
            collapse()
        } else {
            expand()
        }
        notifyDataSetChanged()
    }

    fun collapse() {
        expandState = STATE_COLLAPSED
        displayItems.clear()
        val empCount = empResults.size
        // Example: 5 employees and 2 departments give [e0, e1, e2, more, d0, d1], with
        // visibleCount 3 and 6 rows. With 3 employees there is no more row.
        if (empCount > 3) {
            val subList = empResults.subList(0, 3)
            displayItems.addAll(subList)
            setVisibleCount(3)
            val employee = Employee() // 添加一个空的employee，用作更多提示
            displayItems.add(employee)
        } else {
            // Zero employees give visibleCount 0, so only the departments are shown.
            setVisibleCount(empCount)
            displayItems.addAll(empResults)
        }
        displayItems.addAll(deptResults)
    }

    fun expand() {
        expandState = STATE_EXPANDED
        displayItems.clear()
        val empCount = empResults.size
        setVisibleCount(empCount)
        displayItems.addAll(empResults)
        // Example: 5 employees expanded give [e0..e4, more, d0, d1] with visibleCount 5. The more
        // row stays so the list can be folded back up.
        if (empCount > 3) {
            val employee = Employee() // 添加一个空的employee，用作更多提示
            displayItems.add(employee)
        }
        displayItems.addAll(deptResults)
    }

    /**
     * Replaces the listener told about collapse and expand; null stops those notifications.
     */
    fun setMultiSelectListener(listener: OnPackStatusChangedListener?) {
        packStatusListener = listener
    }

    /** Rows bound from now on report their selections to listener. */
    fun setOnItemSelectedListener(listener: ContactSelectionListener?) {
        searchItemSelectedListener = listener
        // The helper keeps its own listener reference, so it must be updated as well for later
        // binds to use the new one.
        itemBinder.itemSelectedListener = listener
    }

    interface OnPackStatusChangedListener {
        fun onPackStatusChanged(status: Int)
    }

    companion object {
        /**
         * These values are passed to onPackStatusChanged.
         */
        private const val STATE_EXPANDED = 2
        private const val STATE_COLLAPSED = 1
    }
}

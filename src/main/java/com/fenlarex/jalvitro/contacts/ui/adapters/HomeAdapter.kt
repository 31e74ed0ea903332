/*
 * Shows a flat list of mixed rows and maps each position to an index letter through
 * letter-to-SectionIndex ranges. getItemViewType separates organisation rows from employee rows.
 * onBindViewHolder unwraps an EmployeeItem or an Employee and passes it to the holder and to
 * onBindEmployee for subclasses. The sticky-header methods ask getSectionForPosition for each
 * row's letter, and updateData replaces the rows and the sections together so the two stay in
 * step.
 */
package com.fenlarex.jalvitro.contacts.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import unnamed.AtItem
import unnamed.ContactItemBinding
import unnamed.ContactsItemHeaderBinding
import unnamed.EmployeeClickListener
import unnamed.EmployeeItem
import unnamed.EmployeeViewHolder
import unnamed.GroupItemBinding
import unnamed.GroupViewClickListener
import unnamed.HeaderViewHolder
import unnamed.SectionIndex
import unnamed.StickyHeaderAdapter

/**
 * The contacts home list as HomePresenter builds it: the organisation row (AtItem), the frequent
 * contacts (EmployeeItem) and the employees, each section of the map under its index letter's
 * sticky header. The organisation row has no header.
 */
open class HomeAdapter(
    protected val context: Context,
    list: List<Any>?,
    map: LinkedHashMap<Char, SectionIndex>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * ArrayList copies the given rows, so later changes to the caller's list do not reach the
     * adapter until updateData is called.
     */
    private val items = ArrayList<Any>(list ?: emptyList())
    /**
     * Keeps insertion order, so getSectionForPosition checks letters in the order they were added,
     * and the first range that contains a position wins.
     */
    private val sections = LinkedHashMap<Char, SectionIndex>(map ?: emptyMap())
    private var onEmployeeClickListener: EmployeeClickListener? = null
    private var onGroupViewClickListener: GroupViewClickListener? = null

    fun setOnEmployeeClickListener(listener: EmployeeClickListener?) {
        onEmployeeClickListener = listener
    }

    fun setOnGroupViewClickListener(listener: GroupViewClickListener?) {
        onGroupViewClickListener = listener
    }

    /**
     * Both collections are refilled before the single notifyDataSetChanged, so no bind sees new
     * rows with old sections.
     */
    fun updateData(data: List<Any>, map: Map<Char, SectionIndex>) {
        items.clear()
        items.addAll(data)
        sections.clear()
        sections.putAll(map)
        notifyDataSetChanged()
    }

    /** The index letter of a row; '#' for a position outside every section. */
    fun getSectionForPosition(position: Int): Char =
        sections.entries.firstOrNull { position >= it.value.start && position < it.value.end }?.key ?: '#'

    /**
     * Uses the same lookup, where start is inclusive and end is exclusive: a section 'B' with
     * start 3 and end 7 covers positions 3 to 6, and position 7 falls outside it.
     */
    fun getSectionChar(position: Int): Char = getSectionForPosition(position)

    /** The first row of a letter's section; 0 for a letter without one. */
    fun getPositionForSection(section: Char): Int = sections[section]?.getPosition() ?: 0

    override fun getItemCount(): Int = items.size

    /**
     * Only AtItem rows use the group layout; every other item, including EmployeeItem, gets the
     * employee layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is AtItem) TYPE_GROUP else TYPE_EMPLOYEE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_GROUP) {
            // An anonymous holder is enough because the organisation row binds no views and only
            // needs its click listener.
            object : RecyclerView.ViewHolder(GroupItemBinding.inflate(inflater, parent, false).root) {}
        } else {
            EmployeeViewHolder(ContactItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Frequent contacts arrive wrapped in EmployeeItem and other employees arrive as Employee;
        // any other item gives null.
        val emp = if (item is EmployeeItem) item.employee else item as? Employee
        // A row that is not an employee in an employee holder falls through to the else branch and
        // gets the group click.
        if (holder is EmployeeViewHolder && emp != null) {
            holder.bind(emp)
            // The listener is read when the row is clicked, so a listener set after binding still
            // receives clicks for this row's emp.
            holder.itemView.setOnClickListener { onEmployeeClickListener?.onClick(emp) }
            // Runs after the holder is bound and its click is set, so a subclass can add its own
            // views or listeners on top.
            onBindEmployee(holder, emp)
        } else {
            holder.itemView.setOnClickListener { onGroupViewClickListener?.onGroupViewClick() }
        }
    }

    /** Runs after an employee row is bound, for subclasses. */
    protected open fun onBindEmployee(holder: EmployeeViewHolder, emp: Employee) {
    }

    /**
     * -1 marks the organisation row as having no header. Other rows group under the char code of
     * their letter, so 'A' gives 65 and all rows with that letter share one header.
     */
    override fun getHeaderId(position: Int): Long =
        if (items[position] is AtItem) -1L else getSectionForPosition(position).code.toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(ContactsItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast assumes the holder came from onCreateHeaderViewHolder.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HeaderViewHolder).bind(getSectionForPosition(position).toString())
    }

    companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder switches on them.
         */
        private const val TYPE_GROUP = 1
        private const val TYPE_EMPLOYEE = 2
    }
}

/*
 * RecyclerView adapter that lists employees under sticky letter headers. Its rows come either from
 * a Realm collection passed with auto-update on, or from a plain list set for search results. When
 * hasGroupData is true, position 0 holds a placeholder employee drawn as a group row and every
 * real row moves down by one. getItem applies that offset, and the item count, view type, header
 * and bind methods all read rows through it. getItemViewType picks the holder that
 * onCreateViewHolder builds, and onBindViewHolder then sets the matching click listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter
import java.util.NoSuchElementException

@Instrumented
open class EmployeeAdapter(
    private val mContext: Context,
    private val data: OrderedRealmCollection<Employee>?,
    private val hasGroupData: Boolean,
) :
    RealmRecyclerViewAdapter<Employee, RecyclerView.ViewHolder>(data, true),
    StickyHeaderAdapter<RecyclerView.ViewHolder> {
    var onItemClickListener: EmployeeClickListener? = null
    var onGroupClickListener: GroupViewClickListener? = null

    /** Set for search results, which are a plain list rather than live Realm results. */
    private var listData: List<Employee>? = null

    /**
     * With a plain list there is no Realm collection and no group row, so positions map straight
     * to list indices.
     */
    constructor(mContext: Context, list: List<Employee>?) : this(mContext, null, false) {
        listData = list
    }

    /** The rows: the plain list when one is set, the Realm results otherwise. */
    private val items: List<Employee>
        get() = listData ?: data ?: emptyList()

    /** Shows search results; null shows none. */
    fun setData(results: Collection<Employee>?) {
        // A null argument stores an empty list, so items never falls back to the Realm data after
        // this. toList copies the rows, so later changes to the caller's collection show only when
        // setData runs again.
        listData = results?.toList() ?: emptyList()
        notifyDataSetChanged()
    }
    /**
     * One placeholder instance serves as the group row, and later code recognises it only through
     * isPlaceholderEmployee.
     */
    private val groupItem = EmployeeJobCodeHelper.instance.createPlaceholderEmployee()

    override fun getItemId(index: Int): Long {
        return getItem(index).uid.toLong()
    }

    override fun getItemCount(): Int {
        // The extra one makes room for the group row, so 20 employees with hasGroupData give 21
        // rows.
        return items.size + if (hasGroupData) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Type 4 marks the placeholder row and 1 marks every employee row; onCreateViewHolder
        // tests only for 4.
        var type = 1
        getItem(position).also {
            if (EmployeeJobCodeHelper.instance.isPlaceholderEmployee(it)) {
                type = 4
            }
        }
        return type
    }

    override fun getItem(index: Int): Employee {
        // With a group row, index 0 is the placeholder and index 3 maps to items[2]; without one,
        // indices map directly.
        return if (hasGroupData) {
            if (index == 0) {
                groupItem
            } else {
                items[index - 1]
            }
        } else {
            items[index]
        }
    }

    fun getPositionForSection(word: Char): Int {
        // Returns the index in items of the first employee whose initial equals the letter, with
        // no group-row offset added. first throws NoSuchElementException when no employee has that
        // initial.
        return items.first { item: Employee -> item.initial == word.toString() }
            .let { items.indexOf(it) }
    }

    override fun getHeaderId(position: Int): Long {
        // Headers are keyed by the code of the initial's first character, so 'A' gives 65 and rows
        // sharing a first letter share one header. An empty initial makes first throw.
        return getItem(position)
            .initial.first().code.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ContactsItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val employee = getItem(position)
        // The group row gets no header text, so its holder is never cast to HeaderViewHolder.
        if (EmployeeJobCodeHelper.instance.isPlaceholderEmployee(employee)) {
            return
        }
        (holder as HeaderViewHolder).bind(
            employee.initial
        )
    }

    fun getSectionForPosition(position: Int): Char {
        return getItem(position).initial.first()
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == 4) {
            val binding = GroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GroupViewHolder(binding)
        } else {
            val binding = ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmployeeViewHolder(binding)
        }
    }

    open fun onBindEmployee(holder: EmployeeViewHolder, emp: Employee) {
        // 供子类扩展
    }

    public override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val emp = getItem(position)
        // The placeholder row is not bound and only forwards taps. Every other row was given type
        // 1, so its holder was created as an EmployeeViewHolder and the cast holds.
        if (EmployeeJobCodeHelper.instance.isPlaceholderEmployee(emp)) {
            holder.itemView.setOnClickListener { v: View ->
                onGroupClickListener?.onGroupViewClick()
            }
        } else {
            val viewHolder = holder as EmployeeViewHolder
            viewHolder.bind(emp)
            holder.itemView.setOnClickListener { onItemClickListener?.onClick(emp) }
            // This runs after the default bind and click listener, so overrides can change what
            // bind set.
            onBindEmployee(viewHolder, emp)
        }
    }

    inner class GroupViewHolder(val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

    }
}

/*
 * Lists Realm employees in an auto-updating RecyclerView with sticky letter headers. When
 * hasGroupData is true, a placeholder employee sits at adapter position 0 and every real employee
 * moves down by one. getItem, getItemCount and dataOffset together keep that shift consistent.
 * getItemViewType uses the placeholder to pick the group-row layout, and the bind methods skip
 * employee fields for it. Rows whose initials start with the same character share one sticky
 * header, chosen through getHeaderId.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.utils.LogUtil

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

import java.util.NoSuchElementException

import unnamed.AvatarLoader
import unnamed.ContactItemBinding
import unnamed.ContactsItemHeaderBinding
import unnamed.EmployeeJobCodeHelper
import unnamed.GroupItemBinding
import unnamed.StickyHeaderAdapter

class ExampleRecyclerViewAdapter(private val data: OrderedRealmCollection<Employee>,
    private val hasGroupData : Boolean)
    : RealmRecyclerViewAdapter<Employee, RecyclerView.ViewHolder>(data, true), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    companion object {
        private const val VIEW_TYPE_EMPLOYEE = 1
        private const val VIEW_TYPE_HEADER = 4
    }

    /**
     * Returns the index in data of the first employee whose initial is "C", found by a second scan
     * with indexOf. This index does not include the group-row shift that getItem applies. Throws
     * NoSuchElementException when no such employee exists.
     */
    fun findPosition() : Int {
        for (it in data) {
            if (it.getInitial() == "C") {
                val findIdx = data.indexOf(it)
                LogUtil.d("position : $findIdx")
                return findIdx
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun getItemCount(): Int {
        // Adds one row when hasGroupData is true: 10 employees give 11 rows.
        return super.getItemCount() + if (hasGroupData) 1 else 0
    }

    override fun dataOffset(): Int {
        // Realm change notifications are shifted past the group row.
        return if (hasGroupData) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The placeholder gets its own view type so that onCreateViewHolder inflates the group
        // layout for it.
        if (EmployeeJobCodeHelper.isPlaceholderEmployee(item)) {
            return VIEW_TYPE_HEADER
        }
        return VIEW_TYPE_EMPLOYEE
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Nothing is bound for the placeholder. The cast below relies on the holder coming from
        // onCreateHeaderViewHolder.
        if (EmployeeJobCodeHelper.isPlaceholderEmployee(item)) {
            return
        }
        val holder = viewHolder as HeaderViewHolder
        holder.binding.firstText.text = item.getInitial()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (EmployeeJobCodeHelper.isPlaceholderEmployee(item)) {
            // The group row only logs taps, since it has no employee fields to bind.
            viewHolder.itemView.setOnClickListener {
                LogUtil.d("组织架构点击")
            }
            return
        }
        val viewBinding = (viewHolder as ItemViewHolder).binding
        viewBinding.tvName.setText(item.getName())
        viewBinding.tvJobId.text = EmployeeJobCodeHelper.formatEmployeeJobCode(item)
        // 部门名称为空时隐藏部门
        if (item.deptName.isNullOrEmpty()) {
            viewBinding.tvDept.visibility = View.GONE
        } else {
            viewBinding.tvDept.visibility = View.VISIBLE
            viewBinding.tvDept.setText(item.deptName)
        }
        AvatarLoader.load(viewBinding.iconAvatar, item.avatar)
    }

    override fun getItemId(index: Int): Long {
        // The id comes from the uid, so at position 0 of a grouped list it is the uid of the
        // placeholder from createPlaceholderEmployee.
        return this.getItem(index).getUid().toLong()
    }

    override fun getItem(index: Int): Employee {
        if (hasGroupData) {
            // With the group row, position 3 maps to data[2]. Without it, positions map one to
            // one.
            return if (index == 0) EmployeeJobCodeHelper.createPlaceholderEmployee() else data[index - 1]
        } else {
            return data[index]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
            return ItemHeaderViewHolder(
                GroupItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
        return ItemViewHolder(ContactItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
        ))
    }

    /**
     * Holder for the group row. HeaderViewHolder below is for the sticky headers.
     */
    inner class ItemHeaderViewHolder(val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(
            ContactsItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class HeaderViewHolder(val binding: ContactsItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getHeaderId(position: Int): Long {
        val item = getItem(position)
        LogUtil.d("position: $position, getHeaderId:$item)")
        /**
         * Headers are keyed by the character code of the initial's first character, so "C" gives
         * 67. An empty initial would throw from first().
         */
        return item.getInitial().first().code.toLong()
    }

}

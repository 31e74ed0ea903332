package com.fenlarex.jalvitro.contacts.ui.adapters

import android.content.Context
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import unnamed.CheckStateListener
import unnamed.EmployeeViewHolder
import unnamed.SectionIndex
import unnamed.SelectionItemBinder
import unnamed.SelectionState

/**
 * The contacts home list for a multi-choice picker: each employee row gets its check box, bound to
 * the selection; ticks and clears go to the check-state listener.
 */
class HomeMultiAdapter(
    context: Context,
    list: List<Any>?,
    map: LinkedHashMap<Char, SectionIndex>?,
    private val selection: SelectionState
) : HomeAdapter(context, list, map) {

    private var itemBinder = SelectionItemBinder(selection, null, null)

    fun setOnCheckStateChangeListener(listener: CheckStateListener?) {
        itemBinder = SelectionItemBinder(selection, listener, null)
    }

    override fun onBindEmployee(holder: EmployeeViewHolder, emp: Employee) {
        itemBinder.bind(holder, emp)
    }
}

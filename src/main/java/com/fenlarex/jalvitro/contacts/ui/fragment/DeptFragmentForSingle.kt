/*
 * Builds the adapter for a department page where only one contact is picked. createAdapter splits
 * the mixed list into employees and departments and keeps the adapter for getAdapter. Unlike the
 * multi-choice variant, it has no selection provider or check listener, so no selection state
 * reaches the adapter.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import unnamed.BaseDeptAdapter as DeptListAdapter
import unnamed.DeptEmployeeAdapter as DeptSingleAdapter
import unnamed.SectionIndex

class DeptFragmentForSingle : BaseDeptFragment() {

    fun createAdapter(list:List<Any>, showCount:Boolean, pageSize:Int, pageOffset:Int, map:LinkedHashMap<Char, SectionIndex>): DeptListAdapter {
         // Employees and departments keep their relative order, and other item types are dropped;
         // for example [emp1, deptA, emp2] gives [emp1, emp2] and [deptA].
         return DeptSingleAdapter(mActivity, list.filterIsInstance<Employee>(), list.filterIsInstance<Department>(), showCount, pageSize)
            .apply {
                mAdapter = this;
            }
    }

    /**
     * Set only by createAdapter, so calling getAdapter first throws.
     */
    private lateinit var mAdapter: DeptSingleAdapter
    fun getAdapter(): DeptListAdapter {
        return mAdapter
    }


    companion object {

        /**
         * @param dept       子部门信息
         * @param showCount    是否显示部门人数/员工人数
         * @param showSearchIcon    ActionBar中是否显示Search按钮，如果只用来根据Department显示列表，不需要搜索功能，那么可以将其设置为false
         */
        fun newInstance(
            dept: Department?,
            specHolder: SpecHolder,
            showCount: Boolean = true,
            showSearchIcon: Boolean = true,
        ): DeptFragmentForSingle {
            // The argument keys and values match DeptFragmentForMulti.newInstance, so both
            // variants are configured the same way.
            return DeptFragmentForSingle().apply {
                arguments = Bundle().apply {
                    // A null dept is not stored.
                    dept?.let { putInt(KEY_DEPT_ID, it.deptId) }
                    putBoolean("key.showCount", showCount)
                    putBoolean("key.show_search_icon", showSearchIcon)
                    putParcelable("extra.spec.holder", specHolder)
                }
            }
        }
    }
}

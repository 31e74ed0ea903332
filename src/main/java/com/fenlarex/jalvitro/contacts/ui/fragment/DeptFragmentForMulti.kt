/*
 * Builds the adapter for a department page where several contacts can be checked at once.
 * createAdapter splits one mixed list into employees and departments. It hands both to the adapter
 * together with the current selected collection and the check listener, then keeps the adapter for
 * getAdapter. setSelectedCollectionProvider must run before createAdapter, and getAdapter must not
 * run before it, or a lateinit property is read unset.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import unnamed.BaseDeptAdapter as DeptListAdapter
import unnamed.SelectableContactAdapter as DeptMultiAdapter
import unnamed.CheckStateListener as OnCheckStateChangeListener
import unnamed.SelectedCollectionProvider
import unnamed.SectionIndex

class DeptFragmentForMulti : BaseDeptFragment(){

    private lateinit var mSelectedCollectionProvider: SelectedCollectionProvider

    private var mOnCheckStateChangeListener: OnCheckStateChangeListener? = null

    fun createAdapter(list:List<Any>, showCount:Boolean, pageSize:Int, pageOffset:Int, map:LinkedHashMap<Char, SectionIndex>): DeptListAdapter {
        // filterIsInstance keeps each type in its original order and drops anything else, so
        // [deptA, emp1, deptB] gives employees [emp1] and departments [deptA, deptB].
        return DeptMultiAdapter(mActivity, list.filterIsInstance<Employee>(), list.filterIsInstance<Department>(),
            showCount, pageSize, mSelectedCollectionProvider.providerSelectedCollection(), mOnCheckStateChangeListener
        ).apply {
            mAdapter = this
        }
    }

    /**
     * Assigned only inside createAdapter.
     */
    private lateinit var mAdapter: DeptMultiAdapter

    fun getAdapter(): DeptListAdapter {
        return mAdapter
    }

    /**
     * The listener is only read when createAdapter builds the adapter, so setting it afterwards
     * does not reach an existing adapter.
     */
    override fun setOnCheckStateChangeListener(listener: OnCheckStateChangeListener?) {
        mOnCheckStateChangeListener = listener
    }

    override fun setSelectedCollectionProvider(l: SelectedCollectionProvider) {
        mSelectedCollectionProvider = l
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
        ): DeptFragmentForMulti {
            // The argument keys are the ones BaseDeptFragment reads. A null dept is not stored.
            return DeptFragmentForMulti().apply {
                arguments = Bundle().apply {
                    dept?.let { putInt(KEY_DEPT_ID, it.deptId) }
                    putBoolean("key.showCount", showCount)
                    putBoolean("key.show_search_icon", showSearchIcon)
                    // The spec holder travels as a Parcelable under the same key
                    // HomeContentFragment reads it from.
                    putParcelable("extra.spec.holder", specHolder)
                }
            }
        }
    }

}

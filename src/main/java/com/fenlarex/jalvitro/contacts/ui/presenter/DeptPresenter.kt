/*
 * Presenter for a DeptListView that stores optional employee and department id arrays to exclude
 * and a flag for showing a search icon, and creates its own employee provider and department data
 * source when it is built.
 */
package com.fenlarex.jalvitro.contacts.ui.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.DepartmentDataSource
import unnamed.DepartmentFacade
import unnamed.DeptListView
import unnamed.EmployeeLocator
import unnamed.EmployeeProvider

class DeptPresenter(private val excludeEmpIds: Array<Int>? = null,
                    private val excludeDeptIds: Array<Int>? = null,
                    val mShowSearchIcon:Boolean,
                    view: DeptListView) : BasePresenter<DeptListView>(view) {
    private val employeeProvider: EmployeeProvider = EmployeeLocator()
    private val departmentDataSource: DepartmentDataSource = DepartmentFacade()
}

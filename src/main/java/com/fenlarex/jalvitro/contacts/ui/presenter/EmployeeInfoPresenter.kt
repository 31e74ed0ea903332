/*
 * Serves an employee detail screen by reading a stored employee by uid from EmployeeRepository,
 * fetching full details over ApiClient and handing them to the view, and turning a department id
 * into a slash-separated path of ancestor names. Loading starts with the view's loading indicator
 * and ends when the request stream finishes.
 */
package com.fenlarex.jalvitro.contacts.ui.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.entities.EmployeeInfoEntity
import unnamed.ApiClient
import unnamed.DepartmentDataSource
import unnamed.DepartmentFacade
import unnamed.EmployeeInfoContract
import unnamed.EmployeeRepository

class EmployeeInfoPresenter(view: EmployeeInfoContract.EmployeeInfoListener): BasePresenter<EmployeeInfoContract.EmployeeInfoListener>(view), EmployeeInfoContract.Marker{

    private val repository: EmployeeRepository = EmployeeRepository()
    private val departmentDataSource: DepartmentDataSource = DepartmentFacade()

    companion object {
        private const val API_EMPLOYEE_INFO = "api/v1/emp/"
    }

    override fun getEmployee(empId: Int): Employee? {
        return repository.getEmployeeByUid(empId)
    }

    override fun loadEmployee(empId: String){
        view.loadingHelper.showLoading()
        val url = "$API_EMPLOYEE_INFO$empId"
        // hideLoading sits in doFinally, so the indicator is cleared whether the request
        // completes, fails or is disposed, not only on success.
        addSubscription(ApiClient.getInstance().get(url, EmployeeInfoEntity::class.java)
                .doOnNext {
                    view.dealWithUi(it)
                }
                .doFinally { view.loadingHelper.hideLoading() })
    }

    override fun buildDepartmentPath(deptId: Int, stringBuilder: StringBuilder) {
        val dept = departmentDataSource.getDepartment(deptId)
        // Recursion stops at an unknown id or at a department that is its own parent, so that top
        // department's name is left out. Example: 5 "Sales" under 3 "Corp", 3 under 1, and 1 its
        // own parent gives "Corp/Sales", because each name is inserted at the front.
        if (dept == null || dept.deptId == dept.parentId){
            return
        }
        val separator: String = if (stringBuilder.isNotEmpty()) "/" else ""
        stringBuilder.insert(0, dept.name + separator )
        buildDepartmentPath(dept.parentId, stringBuilder)
    }

}

/*
 * Runs an employee keyword search and passes each emitted result list to an EmpSearchView, which
 * shows its empty view when the list is empty and its results otherwise. Each call checks
 * SyncManager to choose between EmployeeSearch and EmployeeSearchRepo, passes the same exclusion
 * ids to either one, and registers the stream through BasePresenter's addSubscription.
 */
package com.fenlarex.jalvitro.contacts.ui.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.EmpSearchView
import unnamed.EmployeeSearch
import unnamed.EmployeeSearchRepo
import unnamed.SyncManager

class EmpSearchPresenter(private val excludeEmpIds: Array<Int>? = null, view: EmpSearchView) : BasePresenter<EmpSearchView>(view) {

    private val employeeSearch = EmployeeSearch()
    private val employeeSearchRepo = EmployeeSearchRepo()

    fun searchEmployees(keywords: String){
        val r = if (SyncManager.instance.isSyncEnabled) {
            employeeSearch.searchEmployees(keywords, excludeEmpIds)
        } else {
            employeeSearchRepo.searchEmployees(keywords, excludeEmpIds)
        }
        addSubscription(r.doOnNext {
            if(it.isEmpty()){
                view.showEmptyView()
            }else{
                view.showResults(it)
            }
        })
    }

}

/*
 * Searches employees and departments with the same keywords and reports both lists to a
 * SearchResultView in one step. Each call checks SyncManager to pick the EmployeeSearch and
 * DepartmentSearch pair or the two repo variants, zips the two searches into one stream of pairs
 * and registers it through addSubscription. The view shows its empty state only when both lists
 * are empty; otherwise it gets both lists, even if one of them is empty.
 */
package com.fenlarex.jalvitro.contacts.ui.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import io.reactivex.Observable
import unnamed.DepartmentSearch
import unnamed.DepartmentSearchRepo
import unnamed.EmployeeSearch
import unnamed.EmployeeSearchRepo
import unnamed.SearchResultView
import unnamed.SyncManager

class SearchPresenter(private val excludeEmpIds: Array<Int>? = null,
                      private val excludeDeptIds: Array<Int>? = null, view: SearchResultView) : BasePresenter<SearchResultView>(view) {

    private val employeeSearch = EmployeeSearch()
    private val departmentSearch = DepartmentSearch()
    private val employeeSearchRepo = EmployeeSearchRepo()
    private val departmentSearchRepo = DepartmentSearchRepo()

    /**
     * zip pairs the n-th emission of each search, so a result reaches the view only after both
     * sides have emitted, and it stops at the shorter of the two streams.
     */
    private fun searchWithApi(keywords: String) =
        Observable.zip(employeeSearch.searchEmployees(keywords, excludeEmpIds),
                departmentSearch.searchDepartments(keywords, this.excludeDeptIds)) { t1, t2 -> Pair(t1, t2) }

    private fun searchWithRepos(keywords: String) =
        Observable.zip(employeeSearchRepo.searchEmployees(keywords, excludeEmpIds),
                departmentSearchRepo.searchDepartments(keywords, this.excludeDeptIds)) { t1, t2 -> Pair(t1, t2) }

    fun search(keywords: String){
        val r = if (SyncManager.instance.isSyncEnabled) {
            searchWithApi(keywords)
        } else {
            searchWithRepos(keywords)
        }
        addSubscription(r.doOnNext {
            if(it.first.isEmpty() && it.second.isEmpty()){
                view.showEmptyView()
            }else{
                view.notifySearchCompleted(it.first, it.second)
            }
        })
    }
}

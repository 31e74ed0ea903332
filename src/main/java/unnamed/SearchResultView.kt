/*
 * View contract that receives the matched employees and departments after a search, or shows an
 * empty state.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee

interface SearchResultView:  BaseView {
    fun notifySearchCompleted(empResults: Collection<Employee>, deptResults: Collection<Department>)
    fun showEmptyView()
}

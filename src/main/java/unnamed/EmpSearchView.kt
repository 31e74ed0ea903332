package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * The full employee search page: the matches, or the empty view when nothing matched.
 */
interface EmpSearchView : BaseView {
    fun showResults(results: Collection<Employee>)
    fun showEmptyView()
}

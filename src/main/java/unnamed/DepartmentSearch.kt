package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

class DepartmentSearch : DepartmentSearchSource {
    override fun searchDepartments(
        keywords: String,
        excludeDeptIds: Array<Int>?,
    ): Observable2<List<Department>> {
        // RealmHelper.query runs when searchDepartments is called, before just, and not on
        // subscription.
        return Observable2.just(
            RealmHelper.query(
                DeptKeywordQuery(keywords, excludeDeptIds)
            )
        )
    }
}

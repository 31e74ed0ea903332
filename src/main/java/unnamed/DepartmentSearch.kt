/*
 * Exposes the keyword department query as an Observable.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.reactivex.Observable

class DepartmentSearch : DepartmentSearchSource {
    override fun searchDepartments(
        keywords: String,
        excludeDeptIds: Array<Int>?,
    ): Observable<List<Department>> {
        // The Realm query runs as soon as searchDepartments is called, because just receives an
        // already computed list.
        return Observable.just(
            RealmHelper.query(
                DeptKeywordQuery(keywords, excludeDeptIds)
            )
        )
    }
}

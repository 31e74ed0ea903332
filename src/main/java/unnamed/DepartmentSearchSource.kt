package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.reactivex.Observable

/**
 * Department search by keywords (name, pinyin or short pinyin), leaving out excludeDeptIds.
 */
interface DepartmentSearchSource {
    fun searchDepartments(keywords: String, excludeDeptIds: Array<Int>?): Observable<List<Department>>
}

package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

/**
 * Department search by keywords (name, pinyin or short pinyin), leaving out excludeDeptIds.
 */
interface DepartmentSearchSource {
    fun searchDepartments(keywords: String, excludeDeptIds: Array<Int>?): Observable2<List<Department>>
}

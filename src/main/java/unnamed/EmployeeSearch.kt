package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.reactivex.Observable
import io.realm.Case
import io.realm.Sort

/**
 * Employee search in the local contacts database, once it is synced: the keywords as a
 * case-insensitive prefix of the name, the full pinyin or the short pinyin, one row per employee,
 * excluded ids left out, best match position first and then by pinyin.
 */
class EmployeeSearch {

    fun searchEmployees(keywords: String, excludeEmpIds: Array<Int>?): Observable<List<Employee>> {
        return Observable.just(
            RealmHelper.query { realm ->
                val results = realm.where(EmpKeywords::class.java)
                    .distinct("empId")
                    .beginGroup()
                    .beginsWith("nameKeywords", keywords, Case.INSENSITIVE)
                    .or()
                    .beginsWith("pinyinKeywords", keywords, Case.INSENSITIVE)
                    .or()
                    .beginsWith("shortPinyinKeywords", keywords, Case.INSENSITIVE)
                    .endGroup()
                    .and()
                    .not().`in`("empId", excludeEmpIds)
                    .sort("startIndex", Sort.ASCENDING, "employee.pinyin", Sort.ASCENDING)
                    .findAll()
                // Rows with no linked employee are dropped.
                results.mapNotNull(EmpKeywords::getEmployee)
            }
        )
    }
}

/*
 * Realm query that finds departments whose name, pinyin or short-pinyin keywords start with the
 * search text, ignoring case, leaving out the excluded ids.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.DeptKeywords
import io.realm.Case
import io.realm.Realm
import io.realm.Sort

internal class DeptKeywordQuery(
    private val keywords: String,
    private val excludeDeptIds: Array<Int>?,
) : UnaryFunction<Realm, List<Department>> {
    override fun invoke(realm: Realm): List<Department> {
        // distinct on deptId keeps one keyword row per department; rows with smaller startIndex
        // come first, and department pinyin breaks ties.
        val results = realm.where(DeptKeywords::class.java)
            .distinct("deptId")
            .beginGroup()
            .beginsWith("nameKeywords", keywords, Case.INSENSITIVE)
            .or()
            .beginsWith("pinyinKeywords", keywords, Case.INSENSITIVE)
            .or()
            .beginsWith("shortPinyinKeywords", keywords, Case.INSENSITIVE)
            .endGroup()
            .and()
            .not().`in`("deptId", excludeDeptIds)
            .sort(
                "startIndex",
                Sort.ASCENDING,
                "department.pinyin",
                Sort.ASCENDING
            )
            .findAll()
        // Keyword rows with no linked department are dropped rather than returned as nulls.
        return results.mapNotNull(DeptKeywords::getDepartment)
    }
}

/*
 * Stores departments and employees in Realm together with keyword rows used for name and pinyin
 * search. Each name yields one keyword row per suffix, holding the suffix, its start index and the
 * pair returned by PinyinUtils.toPinyinPair, and the whole-name pinyin is copied onto the entity
 * itself. Keywords are built outside the transaction, then the public methods open a Realm via
 * RealmHelper.getRealm and run the private delete, save or replace helpers inside one. saveDepts,
 * saveEmps and deleteDepts use async transactions; deleteEmps and replaceEmpChunk block. Employee
 * keyword building looks up department names in Realm, so departments should be stored first for
 * deptName to resolve.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Chunk
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.DeptKeywords
import com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Realm

/**
 * 数据库读写操作
 */
object RealmSearchIndexer {

    /**
     * 创建员工拼音关键字映射
     *
     * @param keyword  名字或其子串
     * @param emp      员工
     * @param startIdx startIndex
     */
    private fun buildEmpKeywords(keyword: String, emp: Employee, startIdx: Int): EmpKeywords {
        // The pair's first value goes to pinyinKeywords and its second to shortPinyinKeywords;
        // startIdx is where this keyword begins inside the full name.
        val pinyin = PinyinUtils.toPinyinPair(keyword)
        return EmpKeywords().apply {
            this.empJobCode = emp.jobCode
            this.empId = emp.uid
            this.employee = emp
            this.startIndex = startIdx
            this.nameKeywords = keyword
            this.pinyinKeywords = pinyin.first
            this.shortPinyinKeywords = pinyin.second
        }
    }

    /**
     * 删除部门
     *
     * @param deptIds 被删除的部门ID
     */
    @JvmStatic
    fun deleteDepts(deptIds: List<Int>) {

        RealmHelper.getRealm { realm ->
            realm.executeTransactionAsync {
                deleteDepartments(deptIds, it)
            }
            AppLogger.log("deleteDepts COMPLETED")
        }
    }

    /**
     * 删除员工
     *
     * @param empIds 被删除的员工ID
     */
    @JvmStatic
    fun deleteEmps(empIds: List<Int>) {
        RealmHelper.getRealm { realm ->
            realm.executeTransaction {
                deleteEmployees(empIds, it)
            }
            AppLogger.log("deleteEmps COMPLETED")
        }
    }

    /**
     * 创建部门拼音关键字映射，并保存
     *
     * @param depts 部门列表
     */
    @JvmStatic
    fun saveDepts(depts: List<Department>) {
        // All keyword rows are built on the calling thread before any Realm is opened.
        val keywords = ArrayList<DeptKeywords>()
        depts.forEach { dept ->
            val name = dept.name ?: ""
            // A department with a null or empty name gets no keyword rows and keeps its pinyin
            // fields, but is still saved.
            if (name.isNotEmpty()) {

                val len = name.length
                for (i in 0 until len) {
                    // For a name "ABC", i = 0, 1, 2 gives suffixes "ABC", "BC", "C" with
                    // startIndex 0, 1, 2.
                    val subString = name.substring(i)
                    val pinyin = PinyinUtils.toPinyinPair(subString)
                    //部门冗余全名的拼音
                    if (i == 0) {
                        // Only the full name (i == 0) sets the department's own pinyin fields.
                        dept.pinyin = pinyin.first
                        dept.pinyinShort = pinyin.second
                    }

                    val deptKeywords = DeptKeywords().apply {
                        this.deptId = dept.deptId
                        this.department = dept
                        this.startIndex = i
                        this.nameKeywords = subString
                        this.pinyinKeywords = pinyin.first
                        this.shortPinyinKeywords = pinyin.second

                    }
                    keywords.add(deptKeywords)
                }
            }
        }

        RealmHelper.getRealm {
            it.executeTransactionAsync { realm ->
                saveDepartments(depts, keywords, realm)
            }
        }
    }

    /**
     * 创建员工拼音关键字映射，并保存
     *
     * @param emps 员工列表
     */
    @JvmStatic
    fun saveEmps(emps: List<Employee>) {
        RealmHelper.getRealm {
            val keywords = buildEmpKeywordsList(emps, it)
            it.executeTransactionAsync { realm ->
                saveEmployees(emps, keywords, realm)
            }
        }
    }

    /**
     * 删除部分员工数据，然后插入更新的数据
     *
     * @param emps  员工数据
     * @param chunk 需要删除的员工uid区间
     */
    @JvmStatic
    fun replaceEmpChunk(emps: List<Employee>, chunk: Chunk) {
        RealmHelper.getRealm {
            val eksList = buildEmpKeywordsList(emps, it)
            AppLogger.log("empKeywordsList size ：" + eksList.size)
            it.executeTransaction { realm ->
                replaceEmployees(chunk, emps, eksList, realm)
            }
        }
    }

    /**
     * 更新员工的部门名称
     */
    private fun updateEmpDeptName(realm: Realm, dept: Department) {
        // Rewrites the stored deptName of every employee already in Realm with this deptId,
        // keeping that copied name in step with the department.
        realm.where(Employee::class.java).equalTo("deptId", dept.deptId).findAll().setString("deptName", dept.name)
    }

    /**
     * 删除部门信息
     */
    private fun deleteDepartments(deptIds: List<Int>, realm: Realm) {
        // Removes the departments and their keyword rows; employees in those departments are left
        // in place.
        realm.where(Department::class.java).`in`("deptId", deptIds.toTypedArray()).findAll().deleteAllFromRealm()
        realm.where(DeptKeywords::class.java).`in`("deptId", deptIds.toTypedArray()).findAll().deleteAllFromRealm()
    }

    /**
     * 删除员工信息
     */
    private fun deleteEmployees(empIds: List<Int>, realm: Realm) {
        // Keyword rows are matched by empId, which holds the employee's uid.
        realm.where(Employee::class.java).`in`("uid", empIds.toTypedArray()).findAll().deleteAllFromRealm()
        realm.where(EmpKeywords::class.java).`in`("empId", empIds.toTypedArray()).findAll().deleteAllFromRealm()
    }

    /**
     * 部门信息入库
     */
    private fun saveDepartments(depts: List<Department>, keywords: ArrayList<DeptKeywords>, realm: Realm) {
        // Inserts in groups of 100, e.g. 250 departments take three calls (100, 100, 50), updating
        // employee department names after each group.
        depts.chunked(100).forEach { deptChunk ->
            realm.insertOrUpdate(deptChunk)
            //同步更新员工的部门名称
            deptChunk.forEach { updateEmpDeptName(realm, it) }
        }
        keywords.chunked(100).forEach { kwChunk ->
            realm.insertOrUpdate(kwChunk)
        }
    }

    /**
     * 员工信息入库
     */
    private fun saveEmployees(emps: List<Employee>, keywords: ArrayList<EmpKeywords>, realm: Realm) {
        // Same grouping of 100 as for departments, employees first, then their keyword rows.
        emps.chunked(100).forEach { empChunk ->
            realm.insertOrUpdate(empChunk)
        }
        keywords.chunked(100).forEach { ekChunk ->
            realm.insertOrUpdate(ekChunk)
        }
    }

    /**
     * 替换员工的拼音快速搜索数据
     *
     * @param emps     入库员工数据
     * @param chunk    删除员工数据
     * @param keywords 员工拼音数据
     */
    private fun replaceEmployees(chunk: Chunk, emps: List<Employee>, keywords: ArrayList<EmpKeywords>, realm: Realm) {
        //先删除 headIdx 到 tailIdx 之间的员工
        if (chunk.tailIdx > chunk.headIdx) {
            // Realm's between is inclusive, so headIdx 100 and tailIdx 199 deletes uids 100
            // through 199 and their keyword rows.
            AppLogger.log("delete chunk headIdx: " + chunk.headIdx + "， tailIdx: " + chunk.tailIdx)
            realm.where(Employee::class.java)
                .between("uid", chunk.headIdx, chunk.tailIdx)
                .findAll().deleteAllFromRealm()
            realm.where(EmpKeywords::class.java)
                .between("empId", chunk.headIdx, chunk.tailIdx)
                .findAll().deleteAllFromRealm()
        } else {
            //删除header后面的用户
            AppLogger.log("delete chunk headIdx: " + chunk.headIdx)
            // When tailIdx is not above headIdx, for example tailIdx 0, everything from headIdx
            // upward is deleted.
            realm.where(Employee::class.java).greaterThanOrEqualTo("uid", chunk.headIdx)
                .findAll().deleteAllFromRealm()
            realm.where(EmpKeywords::class.java).greaterThanOrEqualTo("empId", chunk.headIdx)
                .findAll().deleteAllFromRealm()
        }
        // Insertion follows deletion, so rows for the new data in the deleted range survive; the
        // chunk itself is stored too.
        realm.insertOrUpdate(emps)
        realm.insertOrUpdate(keywords)
        realm.insertOrUpdate(chunk)
    }

    /**
     * Reads Department rows from the given Realm, so it needs an open Realm but not a transaction.
     */
    private fun buildEmpKeywordsList(emps: List<Employee>, realm: Realm): ArrayList<EmpKeywords> {
        val keywords = ArrayList<EmpKeywords>()


        emps.forEach { emp ->
            val fullName = emp.name

            // An employee whose department is not stored gets an empty deptName.
            val departmentName = realm.where(Department::class.java).equalTo("deptId", emp.deptId).findFirst()?.name ?: ""
            emp.deptName = departmentName

            //员工冗余全名的拼音
            val empKeywords = buildEmpKeywords(fullName!!, emp, 0)
            // The startIndex 0 row doubles as the source of the employee's own pinyin; a null name
            // throws at the !! above.
            emp.pinyin = empKeywords.pinyinKeywords
            emp.pinyinShort = empKeywords.shortPinyinKeywords
            // The initial is the first letter of the short pinyin, taken by
            // PinyinUtils.getFirstLetter and turned into a String.
            emp.initial = PinyinUtils.getFirstLetter(empKeywords.shortPinyinKeywords).toString()

            keywords.add(empKeywords)

            val len = fullName.length
            // Starts at 1 because the whole-name row is already added; a three-character name
            // yields three rows in all.
            for (i in 1 until len) {
                val subString = fullName.substring(i)
                val ek = buildEmpKeywords(subString, emp, i)

                keywords.add(ek)
            }
        }
        return keywords
    }
}

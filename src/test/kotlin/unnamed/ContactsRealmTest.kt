/*
 * Exercises the contacts storage on Realm. RealmHelper opens a realm per user, RealmSearchIndexer
 * writes departments and employee chunks, and the app's repositories, query objects and actions
 * read and delete them. Each test draws a uid from 1000 to 9999, and the migration test builds its
 * file name, contacts_7_<uid>.realm, from the same uid and the 7 passed to initRealm. The
 * assertions rely on names coming back sorted by pinyin.
 */
package unnamed

import android.app.Application
import com.fenlarex.jalvitro.contacts.core.db.ContactsModule
import com.fenlarex.jalvitro.contacts.core.entities.Chunk
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.Case
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The contacts data core on the Realm stand-in: departments and employees synced in through
 * RealmSearchIndexer are found by the app's own queries, and a later chunk sync replaces them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactsRealmTest {

    /**
     * Drawn fresh in each setUp, so tests rarely share a realm file.
     */
    private var uid = 0

    @Before
    fun setUp() {
        Realm.init(RuntimeEnvironment.getApplication())
        uid = (1000..9999).random()
        RealmHelper.initRealm(7, uid)
    }

    private fun dept(id: Int, name: String, parentId: Int) = Department().apply {
        deptId = id; this.name = name; this.parentId = parentId
    }

    private fun emp(id: Int, name: String, deptId: Int) = Employee().apply {
        this.uid = id; this.name = name; this.deptId = deptId; jobCode = "E$id"
    }

    @Test
    fun syncedContactsAreFoundByDepartmentAndKeyword() {
        // saveDepts writes asynchronously
        RealmSearchIndexer.saveDepts(listOf(dept(1, "总部", 0), dept(2, "研发部", 1), dept(3, "财务部", 1)))
        // Polls every 20 ms for up to 5 s until all three departments are written. A timeout does
        // not fail here; the assertions below catch it.
        val deadline = System.currentTimeMillis() + 5000
        while (RealmHelper.realm.where(Department::class.java).count() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // One chunk covering employee ids 11 to 13, written after the departments so employees can
        // carry their department names.
        RealmSearchIndexer.replaceEmpChunk(
            listOf(emp(11, "张三", 2), emp(12, "李四", 2), emp(13, "王五", 3)),
            Chunk(headIdx = 11, tailIdx = 13, id = 1, lastModifiedTs = 100L)
        )

        val repository = RealmDepartmentRepository()
        assertEquals("总部", repository.getRootDepartment()!!.name)
        // children sorted by pinyin: CAIWUBU before YANFABU
        assertEquals(listOf("财务部", "研发部"), repository.getChildDepartments(1).map { it.name })

        // Only department 2's employees come back; 王五 is in department 3.
        val research = EmployeeByDeptQuery(2).invoke(RealmHelper.realm)
        // LISI before ZHANGSAN; each employee carries its department's name and initial
        assertEquals(listOf("李四", "张三"), research.map { it.name })
        assertEquals("研发部", research[1].deptName)
        assertEquals("Z", research[1].initial)

        // "zs" matches 张三 by the short pinyin the indexer stored
        val hits = RealmHelper.realm.where(EmpKeywords::class.java)
            .beginsWith("shortPinyinKeywords", "zs", Case.INSENSITIVE)
            .findAll()
        // Only employee 11 matches the "zs" prefix, and its keyword row links back to the
        // employee.
        assertEquals(listOf(11), hits.map { it.empId })
        assertEquals("张三", hits[0].employee.name)
    }

    @Test
    fun chunkSyncReplacesEmployeesInItsRangeAndCursorIsKept() {
        val chunk = Chunk(headIdx = 21, tailIdx = 23, id = 2, lastModifiedTs = 100L)
        // First version of chunk 2, ids 21 to 23, at lastModifiedTs 100.
        RealmSearchIndexer.replaceEmpChunk(listOf(emp(21, "赵一", 0), emp(22, "钱二", 0), emp(23, "孙三", 0)), chunk)

        // the next version of the chunk renames 22 and no longer has 23
        val newer = Chunk(headIdx = 21, tailIdx = 23, id = 2, lastModifiedTs = 200L)
        // Replacing the chunk at ts 200 removes 23 from the employees and from the keywords, and
        // stores 200 on the chunk row.
        RealmSearchIndexer.replaceEmpChunk(listOf(emp(21, "赵一", 0), emp(22, "钱二二", 0)), newer)

        // All employees sorted by pinyin: QIANERER before ZHAOYI.
        val all = EmployeeQueryFunction.invoke(RealmHelper.realm)
        assertEquals(listOf("钱二二", "赵一"), all.map { it.name })
        assertEquals(0L, RealmHelper.realm.where(EmpKeywords::class.java).equalTo("empId", 23).count())
        assertEquals(200L, RealmHelper.realm.where(Chunk::class.java).equalTo("id", 2).findFirst()!!.lastModifiedTs)

        val cursor = EmpsSyncRepository()
        // getParams returns the cursor under the keys ts and id, exactly as set.
        cursor.setCursor(1700000000L, 22L)
        assertEquals(mapOf("ts" to 1700000000L, "id" to 22L), cursor.getParams())

        // Employee 21 no longer appears among department 0's employees after the delete.
        DeleteEmployeesAction(listOf(21)).invoke(RealmHelper.realm)
        assertNull(EmployeeByDeptQuery(0).invoke(RealmHelper.realm).firstOrNull { it.uid == 21 })
    }

    @Test
    fun migrationFillsInitialsOfAnOlderRealm() {
        // Writes the file RealmHelper uses for this uid, at schema version 4 with the contacts
        // module. The employee saved there has pinyinShort ZQ and a blank initial.
        val old = RealmConfiguration.Builder()
            .name("contacts_7_${uid}.realm")
            .schemaVersion(4)
            .modules(ContactsModule())
            .build()
        Realm.getInstance(old).use { realm ->
            realm.executeTransaction {
                it.insert(emp(31, "周七", 0).apply { pinyinShort = "ZQ"; initial = "" })
            }
        }
        // RealmHelper opens the same file at version 6: AppRealmMigration runs steps 4 and 5
        val migrated = RealmHelper.realm.where(Employee::class.java).equalTo("uid", 31).findFirst()!!
        assertEquals("Z", migrated.initial)
        assertTrue(RealmHelper.realm.version == 6L)
    }
}

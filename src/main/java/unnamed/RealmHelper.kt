package unnamed

import com.fenlarex.jalvitro.contacts.core.db.ContactsModule
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlin.Unit

/**
 * 通讯录数据库: one Realm per enterprise and user, opened once the signed-in user is known
 * (initRealm / setUserIdentity). Realm.init(context) must have run at app start.
 */
object RealmHelper {

    /** Schema version of the contacts Realm; AppRealmMigration upgrades from 1 to this. */
    private const val SCHEMA_VERSION = 6L

    @JvmStatic
    val instance: RealmHelper
        get() = this

    @Volatile
    private var configuration: RealmConfiguration? = null

    @Volatile
    private var currentEmpId: Int = 0

    /** The Realm of this thread, kept open for live results (lists and their change listeners). */
    private val threadRealm = ThreadLocal<Realm>()

    /**
     * Opens the contacts Realm of this enterprise and user: file contacts_<enterpriseId>_<uid>.realm.
     */
    fun initRealm(enterpriseId: Int, uid: Int) {
        val config = RealmConfiguration.Builder()
            .name("contacts_${enterpriseId}_${uid}.realm")
            .schemaVersion(SCHEMA_VERSION)
            .migration(AppRealmMigration())
            .modules(ContactsModule())
            .build()
        currentEmpId = uid
        configuration = config
    }

    fun setUserIdentity(enterpriseId: Int, uid: Int) {
        initRealm(enterpriseId, uid)
    }

    fun isInitialized(): Boolean = configuration != null

    /** uid of the signed-in employee, 0 before initRealm. */
    fun getCurrentEmpId(): Int = currentEmpId

    private fun requireConfiguration(): RealmConfiguration =
        configuration ?: throw IllegalStateException("RealmHelper.initRealm has not been called")

    /** This thread's contacts Realm, reopened when the user changed or it was closed. */
    @JvmStatic
    val realm: Realm
        get() {
            val config = requireConfiguration()
            val current = threadRealm.get()
            if (current != null && !current.isClosed && current.configuration == config) {
                return current
            }
            current?.close()
            return Realm.getInstance(config).also { threadRealm.set(it) }
        }

    /** Runs block on a Realm of its own, closed afterwards. */
    fun getRealm(block: (Realm) -> Unit) {
        val r = Realm.getInstance(requireConfiguration())
        try {
            block(r)
        } finally {
            r.close()
        }
    }

    /** Runs block on this thread's Realm, which stays open, so the objects it returns stay usable. */
    fun <T> execute(block: (Realm) -> T): T = block(realm)

    fun <T> useRealmNoClose(block: (Realm) -> T): T = block(realm)

    fun <T> query(block: (Realm) -> T): T = block(realm)

    /** 清除缓存: deletes every stored contact, department, keyword and sync cursor. */
    fun clear() {
        if (!isInitialized()) return
        getRealm { it.executeTransaction { r -> r.deleteAll() } }
    }
}

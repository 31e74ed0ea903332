package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs

/**
 * Keeps the sync cursors as SyncTs rows of the contacts Realm, one per id.
 */
class SyncStoreImpl : SyncStore {

    /**
     * The request parameters of the next page: "ts" and "id" from the stored cursor, both 0 when
     * nothing was synced yet.
     */
    override fun getSyncMap(id: Int): Map<*, *> {
        val sync = RealmHelper.execute {
            it.where(SyncTs::class.java).equalTo("id", id).findFirst()
        }
        return mapOf("ts" to (sync?.timestamp ?: 0L), "id" to (sync?.nextId ?: 0L))
    }

    override fun applySync(sync: SyncTs) {
        RealmHelper.getRealm { realm ->
            realm.executeTransaction { it.insertOrUpdate(sync) }
        }
    }
}

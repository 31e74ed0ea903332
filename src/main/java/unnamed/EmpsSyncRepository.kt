/*
 * Stores a sync cursor as record id 2 in a SyncStoreImpl created on first use. setCursor writes
 * the timestamp and next id as a SyncTs, and getParams reads that record's map back.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs

private const val ID = 2

class EmpsSyncRepository : CursorState {

    private val lazyStore: Lazy<SyncStore> = lazy {
        SyncStoreImpl()
    }

    private val store: SyncStore
        get() = lazyStore.value

    override fun setCursor(timestamp: Long, nextId: Long) {
        val syncRequest = SyncTs()
        syncRequest.id = ID
        syncRequest.nextId = nextId
        syncRequest.timestamp = timestamp
        store.applySync(syncRequest)
    }

    override fun getParams(): Map<*, *> {
        return store.getSyncMap(ID)
    }
    
}

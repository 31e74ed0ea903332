package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs

/**
 * Cursor of the deleted-employees sync, kept under the fixed id 3.
 */
internal class DelEmpsSyncRepository : CursorState {
    private val store: SyncStore by lazy { SyncStoreImpl() }

    override fun setCursor(timestamp: Long, nextId: Long) {
        store.applySync(SyncTs().also {
            it.id = 3
            it.nextId = nextId
            it.timestamp = timestamp
        })
    }

    override fun getParams(): Map<*, *> = store.getSyncMap(3)
}

/*
 * Keeps a single sync cursor row, id 1, in a SyncStore built lazily on first access; setCursor
 * writes that row and getParams reads it back.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs

class SyncTsRepository : CursorState {

    private val daoLazy: Lazy<SyncStore> = lazy {
        SyncStoreImpl()
    }

    private val dao get() = daoLazy.value

    override fun setCursor(timestamp: Long, nextId: Long) {
        val sync = SyncTs()
        sync.id = 1
        sync.nextId = nextId
        sync.timestamp = timestamp
        dao.applySync(sync)
    }

    override fun getParams(): Map<*, *> {
         return dao.getSyncMap(1)
    }


}

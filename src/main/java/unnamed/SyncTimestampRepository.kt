/*
 * Saves and reads one sync cursor, made of a timestamp and a next id, through a lazily created
 * SyncStoreImpl.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs

internal class SyncTimestampRepository : CursorState {
    private val daoProvider = lazy {
        SyncStoreImpl()
    }

    private fun getDao() = daoProvider.value as SyncStore

    override fun setCursor(timestamp: Long, nextId: Long) {
        getDao().applySync(
            SyncTs().also {
                // setCursor and getParams both use record id 5, so they address the same entry.
                it.id = 5
                it.nextId = nextId
                it.timestamp = timestamp
            }
        )
    }

    override fun getParams(): Map<*, *> {
        val syncStore = getDao()
        return syncStore.getSyncMap(5)
    }

}

/*
 * Store contract that reads a sync map by integer id and applies a SyncTs.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs

interface SyncStore {
    fun getSyncMap(id: Int): Map<*, *>
    fun applySync(sync: SyncTs)
}

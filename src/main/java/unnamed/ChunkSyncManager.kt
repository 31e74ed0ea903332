/*
 * Runs one chunk sync round. startSync fetches the chunk list, keeps only chunks that are missing
 * locally or newer than the stored copy, and passes each one to the downloader. chunkMap holds
 * every pending id as false until markChunkSynced sets it to true. When no false entry is left, or
 * when nothing needed downloading, the completed flag is set and an AllSyncedEvent is posted.
 * onChunksLoaded clears the map, so a mark made before it is discarded.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Chunk
import com.fenlarex.jalvitro.contacts.core.sync.ChunkEntity
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.Utils

object ChunkSyncManager {

    private val chunkDownloader = EmployeeChunkDecryptor()

    private var _isSyncCompleted: Boolean = false
    val isSyncCompleted: Boolean get() = _isSyncCompleted

    /**
     * Maps each chunk id to whether that chunk has been reported synced; it is refilled on every
     * load.
     */
    private val chunkMap = HashMap<Int, Boolean>()

    fun postAllSynced() {
        // The flag is set before posting, so a listener that reads isSyncCompleted during the
        // event sees true.
        _isSyncCompleted = true
        BusManager.post(AllSyncedEvent())
    }

    fun startSync() {
        // Cleared first so that isSyncCompleted reads false while the request is in flight.
        _isSyncCompleted = false
        
        // A request error is only logged: the flag stays false and no event is posted. The work
        // happens in doOnNext, so the success callback is empty.
        ApiClient.client()
            .request("api/v1/sync/chunks", null, ChunkEntity::class.java)
            .map { ChunkEntityMapper.filterNewChunks(it) }
            .doOnNext { SyncCompletionHandler.onChunksLoaded(it) }
            .subscribe({ }, { LogUtil.d("sync chunks request error: $it") })
    }

    /**
     * 标记 chunk 已同步
     */
    fun markChunkSynced(chunk: Chunk) {
        LogUtil.d("update chunk: $chunk, ${chunkMap[chunk.id]}")
        // Assigning also adds an id that the map did not hold.
        chunkMap[chunk.id] = true
        // The scan stops at the first false entry. Example: with {1:true, 2:false} the result is
        // false; marking 2 makes it true and posts the event.
        var all = true
        for (entry in chunkMap.entries) {
            if (!entry.value) {
                all = false
                break
            }
        }
        _isSyncCompleted = all
        if (all) {
            LogUtil.d("allDataSyncCompleted ${chunkMap.size} ")
            postAllSynced()
        }
    }

    /**
     * Chunk 实体映射对象
     */
    private object ChunkEntityMapper {
        fun filterNewChunks(entity: ChunkEntity): List<Chunk> {
            // A chunk is kept when no stored Chunk has its id or when the stored timestamp is
            // strictly older. Example: stored 100 drops an incoming 100 and keeps 101.
            return RealmHelper.execute { realm ->
                entity.chunkList.filter { chunk ->
                    val existing = realm.where(Chunk::class.java).equalTo("id", chunk.id).findFirst()
                    LogUtil.d("c : $existing, chunk: ${chunk.lastModifiedTs}")
                    existing == null || existing.lastModifiedTs < chunk.lastModifiedTs
                }
            }
        }
    }

    /**
     * 同步完成处理对象
     */
    private object SyncCompletionHandler {
        fun onChunksLoaded(chunks: List<Chunk>) {
            // Ids from an earlier round are dropped. Duplicate ids in the list collapse to one
            // entry.
            chunkMap.clear()
            chunkMap.putAll(chunks.associate { it.id to false })
            
            LogUtil.d("chunkMap size ： ${chunkMap.size}")
            
            // An empty list means there is nothing to download, so the round completes at once.
            if (chunkMap.isEmpty()) {
                LogUtil.d("No Data Sync")
                postAllSynced()
            } else {
                // Completion now depends on markChunkSynced being called for each of these ids.
                chunks.forEach { chunkDownloader.downloadChunk(Utils.app, it) }
            }
        }
    }
}

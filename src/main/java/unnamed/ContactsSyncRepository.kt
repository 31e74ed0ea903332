/*
 * Pulls department and employee changes, both saves and deletions, from four sync endpoints and
 * applies them to the local search index. Each method sends the parameters held by its own cursor
 * store and writes or deletes the returned records through RealmSearchIndexer. It then moves that
 * store's cursor to the response's ts and id. The returned Observable emits true when the
 * response's more field equals 1, so a caller can repeat the call until it emits false.
 */
package unnamed

import io.reactivex.Observable
import com.fenlarex.jalvitro.contacts.core.entities.SyncDelDepts
import com.fenlarex.jalvitro.contacts.core.entities.SyncDelEmps
import com.fenlarex.jalvitro.contacts.core.entities.SyncDepartmentEntity
import com.fenlarex.jalvitro.contacts.core.entities.SyncEmpEntity

class ContactsSyncRepository : ContactsSyncSource{
    /**
     * Each endpoint reads and advances only its own store, so the four streams page independently
     * of each other.
     */
    private val deptSyncStore: CursorState = SyncTsRepository()
    private val empSyncStore: CursorState = EmpsSyncRepository()
    private val delDeptStore: CursorState = SyncTimestampRepository()
    private val delEmpStore: CursorState = DelEmpsSyncRepository()


    override fun syncDelDepts(): Observable<Boolean> {
        return ApiClient.getInstance().request(
            "api/v1/sync/del_depts",
            delDeptStore.getParams(), SyncDelDepts::class.java
        )
            .subscribeOn(SchedulerProvider.background())
            .unsubscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.background())
            .map { syncDel ->
                syncDel.delDepts?.run {
                    // A null or empty list skips the index call, but the cursor below still
                    // advances.
                    if (this.isNotEmpty()) {
                        RealmSearchIndexer.deleteDepts(this)
                    }
                }
                // The cursor moves only after the index write; if deleteDepts throws, map fails
                // before this line and the next call asks for the same page again.
                delDeptStore.setCursor(syncDel.ts, syncDel.id)
                AppLogger.log("syncDelDepts on ${Thread.currentThread().name}")
                // A value of 1 means the server holds further pages; any other value ends paging.
                syncDel.more == 1

            }
    }

    override fun syncDelEmps(): Observable<Boolean> {
        return ApiClient.getInstance().request(
            "api/v1/sync/del_emps",
            delEmpStore.getParams(), SyncDelEmps::class.java
        )
            .subscribeOn(SchedulerProvider.background())
            .unsubscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.background())
            .map { syncDel ->
                syncDel.delEmps?.run {
                    if (this.isNotEmpty()) {
                        RealmSearchIndexer.deleteEmps(this)
                    }
                }
                delEmpStore.setCursor(syncDel.ts, syncDel.id)
                AppLogger.log("syncDelEmps on ${Thread.currentThread().name}")
                syncDel.more == 1

            }
    }

    override fun syncDepts(): Observable<Boolean> {
        return ApiClient.getInstance().request(
            "api/v1/sync/depts",
            deptSyncStore.getParams(), SyncDepartmentEntity::class.java
        )
            .subscribeOn(SchedulerProvider.background())
            .unsubscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.background())
            .map { syncDepts ->
                syncDepts.depts?.run {
                    if (isNotEmpty()) {
                        RealmSearchIndexer.saveDepts(this)
                    }
                }
                deptSyncStore.setCursor(syncDepts.ts, syncDepts.id)
                // Same rule as the deletion streams: only a value of 1 asks the caller to fetch
                // again.
                val more = syncDepts.more== 1
                AppLogger.log("syncDepts on ${Thread.currentThread().name}")
                more
            }
    }

    override fun syncEmps(): Observable<Boolean> {
        return ApiClient.getInstance().request(
            "api/v1/sync/emps",
            empSyncStore.getParams(), SyncEmpEntity::class.java
        )
            .subscribeOn(SchedulerProvider.background())
            .unsubscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.background())
            .map { syncEmps ->
                 syncEmps.emps?.run {
                    if (isNotEmpty()) {
                        RealmSearchIndexer.saveEmps(this)
                    }
                }
                empSyncStore.setCursor(syncEmps.ts, syncEmps.id)
                val more = syncEmps.more== 1
                AppLogger.log("syncEmps on ${Thread.currentThread().name}")
                more
            }
    }


}

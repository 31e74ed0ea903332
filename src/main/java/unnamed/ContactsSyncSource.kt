package unnamed

import io.reactivex.Observable

/**
 * One page of each incremental contacts sync; each emits true while the server has more pages.
 */
interface ContactsSyncSource {
    fun syncDepts(): Observable<Boolean>
    fun syncEmps(): Observable<Boolean>
    fun syncDelDepts(): Observable<Boolean>
    fun syncDelEmps(): Observable<Boolean>
}

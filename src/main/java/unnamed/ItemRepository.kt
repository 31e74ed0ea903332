package unnamed

import io.reactivex.Observable

/**
 * Exposes items as observable streams, as the whole list or by id.
 */
interface ItemRepository {
    fun observeAll(): Observable<List<ItemEntity>>
    fun observeById(id: String): Observable<ItemEntity>
}

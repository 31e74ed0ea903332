package unnamed

import com.fenlarex.blessing.entities.VideoBlessingInfo
import io.reactivex.Observable

/**
 * Exposes blessing video items as observable streams, the current one or one by id.
 */
interface ItemRepository {
    fun observeAll(): Observable<VideoBlessingInfo>
    fun observeById(id: String): Observable<VideoBlessingInfo>
}

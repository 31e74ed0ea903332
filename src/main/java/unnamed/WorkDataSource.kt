package unnamed

import com.fenlarex.workplace.entities.WorkEntity
import io.reactivex.Observable

/**
 * Source of the workplace tab's content: the recommended bar items and the list of tabs.
 */
interface WorkDataSource {
    fun fetchWork(): Observable<WorkEntity>
}

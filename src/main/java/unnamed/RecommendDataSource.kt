package unnamed

import com.fenlarex.workplace.entities.NewsTabEntity
import io.reactivex.Observable

/**
 * Source of the workplace recommendations' news: the items of one news tab, by its news type.
 */
interface RecommendDataSource {
    fun loadTab(type: Int): Observable<NewsTabEntity>
}

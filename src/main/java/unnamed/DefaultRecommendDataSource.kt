package unnamed

import com.fenlarex.workplace.entities.NewsTabEntity
import io.reactivex.Observable

/**
 * Loads one news tab of the workplace recommendations from the backend, by its news type.
 */
class DefaultRecommendDataSource : RecommendDataSource {
    override fun loadTab(type: Int): Observable<NewsTabEntity> {
        return ApiClient.getInstance().get("api/v1/workplace/news", mapOf("news_type" to type), NewsTabEntity::class.java)
    }
}

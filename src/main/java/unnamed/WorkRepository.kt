package unnamed

import com.fenlarex.workplace.entities.WorkEntity
import io.reactivex.Observable

/**
 * Loads the workplace tab from the backend; the reply ("recommend", "other_tabs") is parsed
 * straight into WorkEntity.
 */
class WorkRepository : WorkDataSource {
    override fun fetchWork(): Observable<WorkEntity> {
        return ApiClient.getInstance().get("api/v1/workplace/tabs", WorkEntity::class.java)
    }
}

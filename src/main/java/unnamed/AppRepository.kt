package unnamed

import com.fenlarex.home.entities.AllAppEntity
import com.fenlarex.home.entities.req.EditAppsReq
import com.fenlarex.home.entities.rsp.ResultRsp
import io.reactivex.Observable

/**
 * The all-apps page's calls: every app group with the user's own apps, and saving the user's
 * apps in their order. No call in the app names these paths; they are chosen under api/v1/home/.
 */
class AppRepository {

    fun myApps(): Observable<AllAppEntity> =
        ApiClient.getInstance().get(ALL_APPS_URL, AllAppEntity::class.java)

    /** [ids]: the app ids, comma-separated, in the order the user put them. */
    fun saveApps(ids: String): Observable<ResultRsp> =
        ApiClient.getInstance().post(SAVE_APPS_URL, EditAppsReq(ids), ResultRsp::class.java)

    companion object {
        const val ALL_APPS_URL = "api/v1/home/all_apps"
        const val SAVE_APPS_URL = "api/v1/home/edit_apps"
    }
}

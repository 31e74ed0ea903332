package unnamed

import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeRecData
import com.google.gson.JsonObject
import io.reactivex.Observable

/** The native home page's data: header and app floors, the other floors, and the recommendations. */
interface HomeDataContract {

    interface Model {
        /** The welfare header plus the "default_apps" and "default_topics" floors. */
        fun getHomeApps(): Observable<HomeAppsInfo>

        /** "default_expand", "default_welfares" and the "floors" array. */
        fun getHomeFloors(): Observable<JsonObject>

        /** One page (from 1) of the recommended list. */
        fun getRecommendData(page: Int): Observable<HomeRecData>

        /** Reports a tap on the recommended item with this id. */
        fun postRecommendAction(id: String): Observable<*>
    }
}

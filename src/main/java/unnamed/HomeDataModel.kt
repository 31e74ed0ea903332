package unnamed

import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeRecData
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * The native home page's data over the app's API client. No call in the app names these paths,
 * so they are built from the member names under api/v1/home/.
 */
class HomeDataModel : HomeDataContract.Model {

    override fun getHomeApps(): Observable<HomeAppsInfo> {
        return ApiClient.getInstance().get("api/v1/home/apps", HomeAppsInfo::class.java)
    }

    /** Left as a JsonObject: the presenter picks each floor out by its key. */
    override fun getHomeFloors(): Observable<JsonObject> {
        return ApiClient.getInstance().get("api/v1/home/floors", JsonObject::class.java)
    }

    override fun getRecommendData(page: Int): Observable<HomeRecData> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        return ApiClient.getInstance().get("api/v1/home/recommend", params, HomeRecData::class.java)
    }

    override fun postRecommendAction(id: String): Observable<*> {
        val body: MutableMap<String, Any?> = HashMap()
        body["id"] = id
        return ApiClient.getInstance().post("api/v1/home/recommend/action", body, JsonObject::class.java)
    }
}

package unnamed

import com.fenlarex.homepage.entites.HomeAppsInfo
import com.fenlarex.homepage.entites.HomeFloorsInfo
import io.reactivex.Observable

/** The template home pages' data: the same apps and floors as the default home page's. */
class HomePageModel : HomePageContract.Model {

    override fun loadApps(): Observable<HomeAppsInfo> =
        ApiClient.getInstance().get("api/v1/home/apps", HomeAppsInfo::class.java)

    override fun loadFloors(): Observable<HomeFloorsInfo> =
        ApiClient.getInstance().get("api/v1/home/floors", HomeFloorsInfo::class.java)
}

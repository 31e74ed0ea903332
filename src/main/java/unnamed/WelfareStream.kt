package unnamed

import com.fenlarex.homepage.entites.HomeWelfareInfo
import io.reactivex.Observable

/**
 * Loads the user's welfare summary shown in the home header (welfare total and its description).
 */
class WelfareStream {
    fun loadWelfareInfo(): Observable<HomeWelfareInfo?> {
        return ApiClient.getInstance().get("api/v1/home/welfare_info", HomeWelfareInfo::class.java)
            .map<HomeWelfareInfo?> { it }
    }
}

package unnamed

import com.fenlarex.homepage.entites.HomeWelfareInfo

/**
 * Loads the user's welfare summary shown in the home header (welfare total and its description).
 */
class WelfareStream {
    fun loadWelfareInfo(): Observable2<HomeWelfareInfo?> {
        return ApiClient.getInstance().get("api/v1/home/welfare_info", HomeWelfareInfo::class.java)
            .map<HomeWelfareInfo?> { it }
    }
}

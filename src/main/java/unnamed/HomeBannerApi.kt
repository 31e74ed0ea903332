/*
 * Requests the home front banner from the shared ApiClient as an Observable of BannerInfo.
 */
package unnamed

import com.fenlarex.home.entities.BannerInfo
import io.reactivex.Observable

class HomeBannerApi : BannerApi {
    companion object {}

    override fun fetchBanners(): Observable<BannerInfo> {
        return ApiClient.client().request("api/v1/home/front_banner", BannerInfo::class.java)
    }
}

package unnamed

import com.fenlarex.home.entities.BannerInfo
import io.reactivex.Observable

/**
 * The source of the home page's front banner.
 */
interface BannerApi {
    fun fetchBanners(): Observable<BannerInfo>
}

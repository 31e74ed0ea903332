package unnamed

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

/**
 * Where a quota-plus exchange area's content comes from.
 */
interface LimitInfoSource {

    /** The exchange area of the quota limitId: its title and card/app zones. */
    fun fetchLimitInfo(limitId: Int): Observable<MultiAssetAreaRsp>
}

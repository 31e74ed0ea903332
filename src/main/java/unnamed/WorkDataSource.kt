package unnamed

import com.fenlarex.workplace.entities.WorkEntity
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import io.reactivex.Observable

/**
 * Source of the workplace tab's content: the recommended bar items and the list of tabs.
 */
interface WorkDataSource {
    fun fetchWork(): Observable<WorkEntity>

    /** The education zone's areas (title and zones of cards and apps). */
    fun fetchAreas(): Observable<MultiAssetAreaRsp>
}

package unnamed

import com.fenlarex.mine.entities.req.RedPacketHistoryReq
import com.fenlarex.mine.entities.resp.RedPacketListRsp
import io.reactivex.Observable

/**
 * Where the red packet lists come from: the available packets and, page by page, the used or
 * expired ones.
 */
interface RedPacketDataSource {
    fun getHistoryList(req: RedPacketHistoryReq): Observable<RedPacketListRsp>

    fun getAvailableList(): Observable<RedPacketListRsp>
}

/*
 * Fetches red-envelope lists through the shared ApiClient: history with postJson carrying the
 * request, available entries with getJson and no parameters, each parsed into a RedPacketListRsp
 * Observable.
 */
package unnamed

import com.fenlarex.mine.entities.req.RedPacketHistoryReq
import com.fenlarex.mine.entities.resp.RedPacketListRsp
import io.reactivex.Observable

class RedPacketRepository : RedPacketDataSource {
    override fun getHistoryList(req: RedPacketHistoryReq): Observable<RedPacketListRsp> {
        return ApiClient.getInstance().postJson(
            "api/v1/my/red_envelope/history_list",
            req,
            RedPacketListRsp::class.java
        )
    }

    override fun getAvailableList(): Observable<RedPacketListRsp> {
        return ApiClient.getInstance().getJson(
            "api/v1/my/red_envelope/available_list",
            RedPacketListRsp::class.java
        )
    }

    companion object
}

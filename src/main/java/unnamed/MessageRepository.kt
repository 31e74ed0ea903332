/*
 * Serves as the remote source for messages. Each method builds a request body and returns the
 * ApiClient observable for one API path: one fetches a page of the message list, and the others
 * mark messages read by id or by type.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.message.entities.req.MessageMainReq
import com.fenlarex.message.entities.rsp.MessageMainRsp
import io.reactivex.Observable

class MessageRepository : MessageContract.MessageRemote {

    /**
     * sinceId and count go into MessageMainReq, and the reply is parsed as MessageMainRsp.
     */
    override fun fetchMessageList(sinceId: Long, count: Int): Observable<MessageMainRsp> {
        return ApiClient.getInstance()
                .request("api/v2/message/all_list", MessageMainReq(sinceId, count),MessageMainRsp::class.java)
    }

    /**
     * POSTs {"id": id} to the mark_read path and emits the raw JSON reply.
     */
    override fun fetchMessageDetail(id: String): Observable<JsonObject> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("id", id)
        return ApiClient.getInstance()
                .post("api/v1/message/mark_read", jsonObject, JsonObject::class.java)
    }

    /**
     * Sends {"type": type} through request, as the list call does, rather than through post.
     */
    override fun fetchMessagesByType(type: Int): Observable<JsonObject> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("type",type)
        return ApiClient.getInstance()
                .request("api/v1/message/mark_read_by_type", jsonObject, JsonObject::class.java)
    }

    companion object
}

package unnamed

import com.google.gson.JsonObject
import com.fenlarex.message.entities.MsgListItem
import com.fenlarex.message.entities.rsp.MessageMainRsp
import io.reactivex.Observable

interface MessageContract {
    interface MessageRemote {
        /**
         * The list page from startPosition on; marking read (one message by id, or a whole type)
         * answers with the server's raw JSON.
         */
        fun fetchMessageList(startPosition: Long, pageSize: Int): Observable<MessageMainRsp>
        fun fetchMessagesByType(type: Int): Observable<JsonObject>
        fun fetchMessageDetail(id: String): Observable<JsonObject>
    }

    interface MessageView : BaseView {
        fun onMessageList(messageList: MessageMainRsp)
        fun onMoreMessages(messageList: MessageMainRsp)
        fun onMessageItem(t: MsgListItem)
        fun onMessageError(throwable: Throwable)
        fun onLoadStart()
        fun onLoadEnd()
    }

    interface MessageFlowMarker {
        fun openMessage(item: MsgListItem)
        fun loadMessages(startPosition: Long)
        fun markAllAsRead()
    }
}

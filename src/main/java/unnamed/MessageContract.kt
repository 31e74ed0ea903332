package unnamed

import com.fenlarex.message.entities.MsgListItem
import com.fenlarex.message.entities.rsp.MessageMainRsp

interface MessageContract {
    interface MessageRemote {
        /**
         * Each fetch may return null instead of an observable, and the observable may emit null.
         */
        fun fetchMessageList(sinceId: Long, count: Int): Observable2<MessageMainRsp?>?
        fun fetchMessagesByType(type: Int): Observable2<MessageMainRsp?>?
        fun fetchMessageDetail(id: String): Observable2<MsgListItem?>?
    }

    interface MessageView : BaseView {
        fun onMessageList(messageList: MessageMainRsp)
        fun onMoreMessages(messageList: MessageMainRsp)
        fun onMessageItem(t: MsgListItem)
        fun onMessageError(throwable: Throwable)
        fun onLoadStart()
        fun onLoadEnd()
    }

    interface MessageFlowMarker
}

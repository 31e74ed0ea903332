package unnamed

import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.response.ChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.HistoryChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.InitChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.IntervalChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity

/** The AI chat's server calls: opening the chat, sending, history, new messages, morning check-in. */
interface ChatDataSource {
    fun getMessages(): Observable2<IntervalChatResponseEntity>

    fun getHistory(sinceId: String, batchNum: Int, timestamp: Long): Observable2<HistoryChatResponseEntity>

    fun sendChat(requestEntity: ChatRequestEntity): Observable2<ChatResponseEntity>

    fun signEarly(): Observable2<SignEarlyResultEntity>

    fun initChatbot(requestEntity: InitChatRequestEntity): Observable2<InitChatResponseEntity>
}

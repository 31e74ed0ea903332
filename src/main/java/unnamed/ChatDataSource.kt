/*
 * Declares the AI chat's server calls as RxJava Observables, so callers choose the threads and
 * handle errors when they subscribe.
 */
package unnamed

import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.response.ChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.HistoryChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.InitChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.IntervalChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity
import io.reactivex.Observable

/** The AI chat's server calls: opening the chat, sending, history, new messages, morning check-in. */
interface ChatDataSource {
    fun getMessages(): Observable<IntervalChatResponseEntity>

    fun getHistory(sinceId: String, batchNum: Int, timestamp: Long): Observable<HistoryChatResponseEntity>

    /**
     * The request carries the text and payload, as filled in by ChatButtonLauncher and
     * ChatTagHandler.
     */
    fun sendChat(requestEntity: ChatRequestEntity): Observable<ChatResponseEntity>

    fun signEarly(): Observable<SignEarlyResultEntity>

    fun initChatbot(requestEntity: InitChatRequestEntity): Observable<InitChatResponseEntity>
}

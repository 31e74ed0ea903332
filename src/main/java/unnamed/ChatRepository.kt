/*
 * Implements ChatDataSource as stateless calls on the ApiClient singleton under the api2 AI paths.
 * getMessages uses the client's indexing get, and history, chat, sign and chatbot initialisation
 * use POST. Bodies are either a JsonObject built here or the request entity passed in. Each reply
 * is parsed into the response class handed to the client. Threading, errors and subscription are
 * left to whoever subscribes to the returned Observable.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.response.ChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.HistoryChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.InitChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.IntervalChatResponseEntity
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity
import io.reactivex.Observable

/**
 * Each method maps to one endpoint on the shared ApiClient instance and returns the client's
 * Observable as is, except for the mapping in signEarly.
 */
class ChatRepository : ChatDataSource {

    override fun getMessages(): Observable<IntervalChatResponseEntity> {
        return ApiClient.getInstance()["api2/v1/ai/messages", IntervalChatResponseEntity::class.java]
    }

    override fun getHistory(
        sinceId: String,
        batchNum: Int,
        timestamp: Long
    ): Observable<HistoryChatResponseEntity> {
        // The wire names differ from the parameters: sinceId "42", batchNum 20 and timestamp 1700
        // become {"since_id":"42","num":20,"last_msg_time":1700}.
        val jsonObject = JsonObject()
        jsonObject.addProperty("since_id", sinceId)
        jsonObject.addProperty("num", batchNum)
        jsonObject.addProperty("last_msg_time", timestamp)

        return ApiClient.getInstance()
            .post("api2/v1/ai/history", jsonObject, HistoryChatResponseEntity::class.java)
    }
    
    override fun sendChat(
        requestEntity: ChatRequestEntity
    ): Observable<ChatResponseEntity> {
        // Only this call uses the v2 path, and the entity is handed to the client as the body.
        return ApiClient.getInstance()
            .post("api2/v2/ai/chat", requestEntity, ChatResponseEntity::class.java)
    }
    
    override fun signEarly(): Observable<SignEarlyResultEntity> {
        return ApiClient.getInstance()
            .postWithoutBody("api2/v1/ai/sign", SignEarlyResultEntity::class.java)
            .map { signEarlyResultEntity: SignEarlyResultEntity -> signEarlyResultEntity }
    }
    
    override fun initChatbot(
        requestEntity: InitChatRequestEntity
    ): Observable<InitChatResponseEntity> {
        return ApiClient.getInstance()
            .post("api2/v1/ai/init_chatbot", requestEntity, InitChatResponseEntity::class.java)
    }

    companion object
}

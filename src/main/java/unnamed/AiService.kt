/*
 * Declares the assistant's calls as RxJava Observables, so each implementation decides threading,
 * retries and error delivery, and callers subscribe for one typed response per call.
 */
package unnamed

import com.fenlarex.jalvitro.assistant.entities.LBSTimeTableEntity
import com.fenlarex.jalvitro.assistant.entities.request.WeatherReq
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.assistant.entities.response.AiTagsRsp
import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp
import com.fenlarex.jalvitro.assistant.entities.response.FaqRsp
import com.fenlarex.jalvitro.assistant.entities.response.WeatherRsp
import com.google.gson.JsonObject
import io.reactivex.Observable
import org.json.JSONObject
import java.util.ArrayList

/** The AI assistant's server calls (entry, tags, styles, messages, weather, FAQ). */
interface AiService {
    fun commitStyle(styleId: Int): Observable<JsonObject>

    /**
     * The list's element type is open, so the signature does not check what the ids are.
     */
    fun commitTags(ids: ArrayList<*>): Observable<JsonObject>

    fun getUserTags(): Observable<AiTagsRsp>

    fun getWeather(location: WeatherReq): Observable<WeatherRsp>

    /**
     * Unlike commitStyle and commitTags, which give Gson's JsonObject, this and invalidateMessage
     * give org.json's JSONObject, so callers read the answer through that library's API.
     */
    fun markRead(messageId: String, isClose: Int): Observable<JSONObject>

    fun invalidateMessage(messageId: String): Observable<JSONObject>

    fun getEmojis(): Observable<EmojiRsp>

    fun autoComplete(keyword: String): Observable<FaqRsp>

    /**
     * Every argument may be null, so an entry can be asked for without a scene or any location.
     */
    fun getEntry(
        scene: Int?,
        longitude: Double?,
        latitude: Double?,
        cityCode: String?,
        city: String?
    ): Observable<AiEntryRsp>

    fun getLbsTimeTable(): Observable<LBSTimeTableEntity>
}

/** The home presenter's name for the AI service. */
typealias AiModel = AiService

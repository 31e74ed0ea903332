package unnamed

import com.fenlarex.jalvitro.assistant.entities.LBSTimeTableEntity
import com.fenlarex.jalvitro.assistant.entities.request.WeatherReq
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.assistant.entities.response.AiTagsRsp
import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp
import com.fenlarex.jalvitro.assistant.entities.response.FaqRsp
import com.fenlarex.jalvitro.assistant.entities.response.WeatherRsp
import com.google.gson.JsonObject
import org.json.JSONObject
import java.util.ArrayList

/** The AI assistant's server calls (entry, tags, styles, messages, weather, FAQ). */
interface AiService {
    fun commitStyle(styleId: Int): Observable2<JsonObject>

    fun commitTags(ids: ArrayList<*>): Observable2<JsonObject>

    fun getUserTags(): Observable2<AiTagsRsp>

    fun getWeather(location: WeatherReq): Observable2<WeatherRsp>

    fun markRead(messageId: String, isClose: Int): Observable2<JSONObject>

    fun invalidateMessage(messageId: String): Observable2<JSONObject>

    fun getEmojis(): Observable2<EmojiRsp>

    fun autoComplete(keyword: String): Observable2<FaqRsp>

    fun getEntry(
        scene: Int?,
        longitude: Double?,
        latitude: Double?,
        cityCode: String?,
        city: String?
    ): Observable2<AiEntryRsp>

    fun getLbsTimeTable(): Observable2<LBSTimeTableEntity>
}

/** The home presenter's name for the AI service. */
typealias AiModel = AiService

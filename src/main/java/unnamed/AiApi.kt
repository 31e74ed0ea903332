/*
 * Client for the assistant's server endpoints. Each method makes one call on the shared ApiClient
 * instance and returns the Observable it yields, parsed into the response class passed with the
 * relative path. Methods that send data pass one of three things: a small map built with the
 * file-level of helper, a request object as it is, or, in getEntry, a string map built from
 * whichever arguments are present. The class keeps no state, so the methods can be called in any
 * order.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.assistant.entities.LBSTimeTableEntity
import com.fenlarex.jalvitro.assistant.entities.request.WeatherReq
import com.fenlarex.jalvitro.assistant.entities.response.AIStylesCollection
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.assistant.entities.response.AiTagsRsp
import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp
import com.fenlarex.jalvitro.assistant.entities.response.FaqRsp
import com.fenlarex.jalvitro.assistant.entities.response.WeatherRsp
import io.reactivex.Observable
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

@Instrumented
class AiApi : AiService {
    /**
     * 获取用户风格
     */
    fun getUserStyles(): Observable<AIStylesCollection> {
        // Unlike the other methods, this one overrides nothing in AiService, so it can only be
        // reached through an AiApi reference.
        return ApiClient.getInstance().get("api2/v1/ai/user/styles", AIStylesCollection::class.java)
    }

    override fun commitStyle(styleId: Int): Observable<JsonObject> {
        // The body holds a single style_id entry carrying the id unchanged.
        val of: MutableMap<String, Any?> = of("style_id" to styleId)
        return ApiClient.getInstance().post("api2/v1/ai/user/styles/commit", of, JsonObject::class.java)
    }

    override fun commitTags(ids: ArrayList<*>): Observable<JsonObject> {
        // The whole list goes in as the one value of tag_id, so every id is committed in a single
        // request.
        val of: MutableMap<String, Any?> = of("tag_id" to ids)
        return ApiClient.getInstance().post("api2/v1/ai/user/tags/commit", of, JsonObject::class.java)
    }

    override fun getUserTags(): Observable<AiTagsRsp> {
        return ApiClient.getInstance().get("api2/v1/ai/user/tags", AiTagsRsp::class.java)
    }

    override fun getWeather(location: WeatherReq): Observable<WeatherRsp> {
        // The WeatherReq itself is the body here, not a map, so its fields decide what is sent.
        return ApiClient.getInstance().post("api2/v1/ai/weather", location, WeatherRsp::class.java)
    }

    override fun markRead(messageId: String, isClose: Int): Observable<JSONObject> {
        // Both entries are always sent, and isClose goes as the Int it was given.
        val of: MutableMap<String, Any> = of<String, Any>("message_id" to messageId, "is_close" to isClose)
        return ApiClient.getInstance().post("api2/v1/ai/message/mark_read", of, JSONObject::class.java)
    }

    override fun invalidateMessage(messageId: String): Observable<JSONObject> {
        val of: MutableMap<String, Any> = of<String, Any>("message_id" to messageId)
        return ApiClient.getInstance().post("api2/v1/ai/message/invalid", of, JSONObject::class.java)
    }

    override fun getEmojis(): Observable<EmojiRsp> {
        return ApiClient.getInstance().get("api2/v1/ai/emoji", EmojiRsp::class.java)
    }

    override fun autoComplete(keyword: String): Observable<FaqRsp> {
        val of: MutableMap<String, Any?> = of("keyword" to keyword)
        return ApiClient.getInstance().getWithParams("api2/v2/ai/auto_complete", of, FaqRsp::class.java)
    }

    override fun getEntry(
        scene: Int?,
        longitude: Double?,
        latitude: Double?,
        cityCode: String?,
        city: String?
    ): Observable<AiEntryRsp> {
        // Each argument is added only when it is not null, so a missing value is left out rather
        // than sent as the text null. Numbers become strings through toString, so latitude 31.2
        // gives "31.2". cityCode goes under the key city_code and city under city_name.
        val params = HashMap<String, String>()
        scene?.let { params["scene"] = it.toString() }
        longitude?.let { params["longitude"] = it.toString() }
        latitude?.let { params["latitude"] = it.toString() }
        cityCode?.let { params["city_code"] = it }
        city?.let { params["city_name"] = it }
        return ApiClient.getInstance().getWithParams("api2/v2/ai/entry", params, AiEntryRsp::class.java)
    }

    override fun getLbsTimeTable(): Observable<LBSTimeTableEntity> {
        return ApiClient.getInstance().get("api2/v1/ai/lbs_time_table", LBSTimeTableEntity::class.java)
    }
}

/** A mutable map of the given pairs, in their order (the request bodies above). */
private fun <K, V> of(vararg pairs: Pair<K, V>): MutableMap<K, V> = linkedMapOf(*pairs)

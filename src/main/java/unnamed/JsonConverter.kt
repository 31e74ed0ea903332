package unnamed

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/** Converts between objects and JSON text with Gson. */
object JsonConverter {
    private val gson = Gson()

    /** The object [json] describes, or null when it is empty or not valid JSON for [clazz]. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    @JvmStatic
    fun toJSONString(any: Any?): String = gson.toJson(any)
}

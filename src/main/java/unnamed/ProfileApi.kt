package unnamed

import com.google.gson.JsonObject

/**
 * Each operation takes a JsonObject request and returns an untyped Observable2.
 */
interface ProfileApi {
    fun queryProfile(req: JsonObject): Observable2<*>
    fun updateProfile(req: JsonObject): Observable2<*>
    fun deleteProfile(req: JsonObject): Observable2<*>
}

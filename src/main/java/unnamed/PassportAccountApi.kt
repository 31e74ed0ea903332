package unnamed

import com.google.gson.JsonObject

/**
 * Every call takes its request as a JsonObject and returns an untyped Observable2.
 */
interface PassportAccountApi {
    fun getSession(): Observable2<*>
    fun login(req: JsonObject): Observable2<*>
    fun register(req: JsonObject): Observable2<*>
    fun logout(req: JsonObject): Observable2<*>
    fun refreshToken(req: JsonObject): Observable2<*>
    fun bindAccount(req: JsonObject): Observable2<*>
    fun unbindAccount(req: JsonObject): Observable2<*>
}

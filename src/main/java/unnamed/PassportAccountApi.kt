package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * Every call takes its request as a JsonObject and returns an untyped Observable.
 */
interface PassportAccountApi {
    fun getSession(): Observable<*>
    fun login(req: JsonObject): Observable<*>
    fun register(req: JsonObject): Observable<*>
    fun logout(req: JsonObject): Observable<*>
    fun refreshToken(req: JsonObject): Observable<*>
    fun bindAccount(req: JsonObject): Observable<*>
    fun unbindAccount(req: JsonObject): Observable<*>
}

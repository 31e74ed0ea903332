package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * Each operation takes a JsonObject request and returns an untyped Observable.
 */
interface ProfileApi {
    fun queryProfile(req: JsonObject): Observable<*>
    fun updateProfile(req: JsonObject): Observable<*>
    fun deleteProfile(req: JsonObject): Observable<*>
}

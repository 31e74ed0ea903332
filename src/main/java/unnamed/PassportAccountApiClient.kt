package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * PassportAccountApi over the app's ApiClient. The code names none of these paths, so each one is the
 * member's name under api/v1/passport/ (the backend stand-in answers the same ones);
 * getSession's answer carries the one-key login's verify_type.
 */
class PassportAccountApiClient : PassportAccountApi {

    override fun getSession(): Observable<*> = api().get(PATH + "session", JsonObject::class.java)

    override fun login(req: JsonObject): Observable<*> = api().post(PATH + "login", req, JsonObject::class.java)

    override fun register(req: JsonObject): Observable<*> = api().post(PATH + "register", req, JsonObject::class.java)

    override fun logout(req: JsonObject): Observable<*> = api().post(PATH + "logout", req, JsonObject::class.java)

    override fun refreshToken(req: JsonObject): Observable<*> =
        api().post(PATH + "refresh_token", req, JsonObject::class.java)

    override fun bindAccount(req: JsonObject): Observable<*> = api().post(PATH + "bind_account", req, JsonObject::class.java)

    override fun unbindAccount(req: JsonObject): Observable<*> =
        api().post(PATH + "unbind_account", req, JsonObject::class.java)

    private fun api() = ApiClient.getInstance()

    private companion object {
        const val PATH = "api/v1/passport/"
    }
}

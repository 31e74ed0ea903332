/*
 * Implements ProfileApi by posting the given JSON body, as is, to one of three fixed relative
 * paths through the shared ApiClient. Each response is parsed as LoginResultEntity, and the method
 * returns the client's Observable. Which path is used depends only on the method called, not on
 * anything in the request.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable
import com.fenlarex.jalvitro.login.entity.LoginResultEntity

class TryOutLoginService : ProfileApi {
    companion object {
    }

    override fun queryProfile(req: JsonObject): Observable<LoginResultEntity> {
        return ApiClient.instance.post("api/v1/try_out_verify/login", req, LoginResultEntity::class.java);
    }

    override fun updateProfile(req: JsonObject): Observable<LoginResultEntity> {
        return ApiClient.instance.post("api/v1/try_out_mod/one_key_try_login", req, LoginResultEntity::class.java);
    }

    override fun deleteProfile(req: JsonObject): Observable<LoginResultEntity> {
        return ApiClient.instance.post("api/v1/try_out_mod/login", req, LoginResultEntity::class.java);
    }
}

/*
 * Sends login requests through the shared ApiClient, where each method posts the caller's JSON
 * body to its own passport endpoint and returns an Observable of the parsed LoginResultEntity. The
 * class holds no state, so every instance behaves the same.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

class LoginRepository : LoginSource {

    /**
     * Posts to a v1 endpoint, while the other two calls use v2.
     */
    override fun acceptAgreementAndLogin(req: JsonObject): Observable<LoginResultEntity> {
        return ApiClient.getInstance().postJson(
            "api/v1/passport/accept_agreement_and_login",
            req,
            LoginResultEntity::class.java
        )
    }

    override fun verifyAndLogin(req: JsonObject): Observable<LoginResultEntity> {
        return ApiClient.getInstance().postJson(
            "api/v2/passport/verify_and_login",
            req,
            LoginResultEntity::class.java
        )
    }

    override fun modifyPasswordAndLogin(req: JsonObject): Observable<LoginResultEntity> {
        return ApiClient.getInstance().postJson(
            "api/v2/passport/modify_password_and_login",
            req,
            LoginResultEntity::class.java
        )
    }

    companion object {
    }

}

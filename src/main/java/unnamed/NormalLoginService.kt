package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * Posts each login body unchanged and parses the reply as LoginResultEntity. The mobile login is
 * the passport's verify_and_login (the SMS code is checked there); the other paths are the
 * passport's login calls named after their approach.
 */
class NormalLoginService : NormalLoginApi {

    override fun oneKeyLogin(req: JsonObject): Observable<LoginResultEntity> =
        ApiClient.getInstance().postJson("api/v1/passport/one_key_login", req, LoginResultEntity::class.java)

    override fun oneKeyRegisterLogin(req: JsonObject): Observable<LoginResultEntity> =
        ApiClient.getInstance().postJson("api/v1/passport/one_key_register", req, LoginResultEntity::class.java)

    override fun mobileLogin(req: JsonObject): Observable<LoginResultEntity> =
        ApiClient.getInstance().postJson("api/v2/passport/verify_and_login", req, LoginResultEntity::class.java)

    override fun accountLogin(req: JsonObject): Observable<LoginResultEntity> =
        ApiClient.getInstance().postJson("api/v1/passport/account_login", req, LoginResultEntity::class.java)

    override fun workNoLogin(req: JsonObject): Observable<LoginResultEntity> =
        ApiClient.getInstance().postJson("api/v1/passport/staff_no_login", req, LoginResultEntity::class.java)

    override fun enterpriseLogin(req: JsonObject): Observable<LoginResultEntity> =
        ApiClient.getInstance().postJson("api/v1/passport/enterprise_login", req, LoginResultEntity::class.java)
}

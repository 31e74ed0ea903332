package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * The regular logins of the login page (LoginApproach.NormalLogin); each posts the body that the
 * page built and gives the login result.
 */
interface NormalLoginApi {

    /** Carrier one-key login with the carrier's token. */
    fun oneKeyLogin(req: JsonObject): Observable<LoginResultEntity>

    /** Carrier one-key login for a number the backend does not know yet (auth_channel 1). */
    fun oneKeyRegisterLogin(req: JsonObject): Observable<LoginResultEntity>

    /** Mobile + SMS code. */
    fun mobileLogin(req: JsonObject): Observable<LoginResultEntity>

    /** Account (login_name) + password. */
    fun accountLogin(req: JsonObject): Observable<LoginResultEntity>

    /** Work (staff) number + password within an enterprise domain. */
    fun workNoLogin(req: JsonObject): Observable<LoginResultEntity>

    /** The enterprise chosen after a login whose account belongs to several (session_id + enterprise_id). */
    fun enterpriseLogin(req: JsonObject): Observable<LoginResultEntity>
}

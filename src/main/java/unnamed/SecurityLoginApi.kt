package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * The logins that continue after a security step (LoginApproach.AccountSecurityLogin): the new
 * privacy policy accepted, a risk account or an unusual place verified.
 */
interface SecurityLoginApi {

    fun policyLogin(req: JsonObject): Observable<LoginResultEntity>

    fun riskAccountLogin(req: JsonObject): Observable<LoginResultEntity>

    fun unusualAddressLogin(req: JsonObject): Observable<LoginResultEntity>
}

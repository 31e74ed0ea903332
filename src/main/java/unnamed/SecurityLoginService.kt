package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * The passport's continuation logins: accept_agreement_and_login for the policy, and
 * verify_and_login once the risk-account or unusual-place verification has passed.
 */
class SecurityLoginService(private val source: LoginSource = LoginRepository()) : SecurityLoginApi {

    override fun policyLogin(req: JsonObject): Observable<LoginResultEntity> = source.acceptAgreementAndLogin(req)

    override fun riskAccountLogin(req: JsonObject): Observable<LoginResultEntity> = source.verifyAndLogin(req)

    override fun unusualAddressLogin(req: JsonObject): Observable<LoginResultEntity> = source.verifyAndLogin(req)
}

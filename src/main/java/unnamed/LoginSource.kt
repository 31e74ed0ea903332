package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity

/**
 * The passport calls that end in a login; each posts the body its caller built.
 */
interface LoginSource {

    fun acceptAgreementAndLogin(req: JsonObject): Observable2<LoginResultEntity>

    fun verifyAndLogin(req: JsonObject): Observable2<LoginResultEntity>

    fun modifyPasswordAndLogin(req: JsonObject): Observable2<LoginResultEntity>
}

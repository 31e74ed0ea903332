package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * The passport calls that end in a login; each posts the body its caller built.
 */
interface LoginSource {

    fun acceptAgreementAndLogin(req: JsonObject): Observable<LoginResultEntity>

    fun verifyAndLogin(req: JsonObject): Observable<LoginResultEntity>

    fun modifyPasswordAndLogin(req: JsonObject): Observable<LoginResultEntity>
}

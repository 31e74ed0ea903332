package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * The first login of an account that must bind a mobile or set its password
 * (LoginApproach.AccountInitialLogin); both send the completed form.
 */
interface InitialLoginApi {

    fun submitInitialLogin(req: JsonObject): Observable<LoginResultEntity>
}

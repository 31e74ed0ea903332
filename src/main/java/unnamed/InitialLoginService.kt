package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import io.reactivex.Observable

/**
 * Sends the initial-login form (new user name and password, bound mobile and code) to the
 * passport's modify_password_and_login, which logs in with the new credentials.
 */
class InitialLoginService(private val source: LoginSource = LoginRepository()) : InitialLoginApi {

    override fun submitInitialLogin(req: JsonObject): Observable<LoginResultEntity> = source.modifyPasswordAndLogin(req)
}

package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.constants.LoginApproachType

/**
 * The login page that hosts a login form: the form hands it the request body and the approach,
 * and the page runs the login (LoginFlow).
 */
interface DoLoginCallback {

    fun doLogin(params: JsonObject, type: LoginApproachType, preHandler: LoginStateListener? = null)
}

/*
 * A callback that takes a Context and a login result entity and returns a Boolean.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.login.entity.LoginResultEntity

interface LoginResultHandler {

    fun onLoginResult(context: Context, entity: LoginResultEntity): Boolean
}

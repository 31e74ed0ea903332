/*
 * Ignores both the context and the result entity; the class is open, so a subclass can override
 * this.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.login.entity.LoginResultEntity

/**
 * 登录结果无需后续步骤：返回 false，登录随即完成。
 */
open class DefaultLoginResultHandler : LoginResultHandler {
    override fun onLoginResult(context: Context, entity: LoginResultEntity): Boolean = false
}

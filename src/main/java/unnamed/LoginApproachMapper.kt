/*
 * Maps a login approach to the one to use when config turns one-key auth off: each one-key variant
 * becomes the mobile code login of its own group.
 */
package unnamed

import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.jalvitro.config.ConfigUtils

/**
 * 一键登录（Mob SecVerify）被配置关闭时，一键登录换成同一类账号的验证码登录；其他方式原样返回。
 */
object LoginApproachMapper {

    @JvmStatic
    fun disableMob(type: LoginApproachType): LoginApproachType {
        // A missing config counts as enabled, so nothing is remapped.
        val secVerifyEnabled = ConfigUtils.getInstance().config?.enableSecVerify() ?: true
        if (secVerifyEnabled) {
            return type
        }
        return when (type) {
            LoginApproach.NormalLogin.ONE_KEY_AUTH -> LoginApproach.NormalLogin.MOBILE
            LoginApproach.TryAccountLogin.ONE_KEY_AUTH -> LoginApproach.TryAccountLogin.MOBILE
            else -> type
        }
    }
}

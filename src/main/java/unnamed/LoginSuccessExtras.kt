/*
 * Decides after a login whether an extra step runs. If the result asks for a bound mobile or a
 * password reset and the bind page exists, it starts that page and returns true. Otherwise it
 * returns false.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.fenlarex.jalvitro.login.entity.LoginResultEntity

/**
 * 登录成功后服务端要求的补充步骤：账号还需绑定手机号或重置初始密码时，打开绑定手机页
 * （BindMobileActivity，reset_password 区分两种流程），登录在那里完成；否则返回 false，登录随即完成。
 */
class LoginSuccessExtras : DefaultLoginResultHandler() {

    override fun onLoginResult(context: Context, entity: LoginResultEntity): Boolean {
        if (!entity.needBindMobile() && !entity.needResetPassword()) {
            return false
        }
        val intent = Intent()
        // The class is named only as a string, so whether it exists is found out at run time by
        // the resolve check below.
        intent.setClassName(context, "com.fenlarex.jalvitro.login.activity.BindMobileActivity")
        entity.userName?.let { intent.putExtra("user_name", it) }
        intent.putExtra("reset_password", entity.needResetPassword())
        // Without the bind-mobile page in this app the login finishes as usual.
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }
}

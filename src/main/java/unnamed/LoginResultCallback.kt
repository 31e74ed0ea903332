/*
 * Callback interface that receives a context and the login result entity.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.login.entity.LoginResultEntity

/**
 * 登录结果回调
 */
interface LoginResultCallback {
    fun onLoginResult(context: Context, loginEntity: LoginResultEntity)
}

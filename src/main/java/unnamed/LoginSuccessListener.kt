/*
 * Runs for each successful login, copying values from LoginResultEntity into the session and the
 * shared request state.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.track.TrackEvent

/**
 * 登录成功后的处理类。
 *
 *
 * 在登录成功后，保存用户信息、投递登录事件并更新请求头中的用户与设备信息。
 */
class LoginSuccessListener : LoginResultCallback {

    override fun onLoginResult(context: Context, loginEntity: LoginResultEntity) {
        // 保存用户UID
        UserSession.getInstance().saveUid(context, loginEntity.uid)
        // 发送登录事件
        EventPoster.post(context, TrackEvent("login_in", mapOf("member_id" to (loginEntity.memberId ?: ""))))
        // memberId、memberType写内存
        RequestHeaders.getInstance().setMemberInfo(loginEntity.memberId, loginEntity.memberType.toString())
        // The token is read from TokenManager after the uid is saved and is then stored in
        // TokenCache.
        val token = TokenManager.getInstance().getToken(context)
        TokenCache.getInstance().store(token)
        val androidId = DeviceIdManager.resolveDeviceId()
        RequestHeaders.getInstance().setDeviceId(androidId)
    }

}

package unnamed

import com.fenlarex.jalvitro.login.entity.VerifyForgetPasswordResultEntity
import io.reactivex.Observable

/**
 * 找回登录密码的接口
 */
interface ForgetPasswordApi {

    /** 向邮箱发送重置验证码，返回本次找回的 session_id */
    fun sendResetEmail(email: String): Observable<String>

    /** 向手机发送重置验证码，返回本次找回的 session_id */
    fun sendResetSms(mobile: String): Observable<String>

    /** 以验证过的 session 设置新密码，成功为 true */
    fun retrievePassword(
        username: String, password: String,
        sessionId: String, enterpriseId: String?
    ): Observable<Boolean>

    /** 校验验证码，返回可重置的企业账号 */
    fun verifyResetCode(sessionId: String, verificationCode: String): Observable<VerifyForgetPasswordResultEntity>
}

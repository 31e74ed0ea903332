/*
 * Builds Gson JSON bodies for the forgotten-password flow and posts them through ApiClient. The
 * send calls return a session_id for the later steps. Verification checks the code against that
 * session, and retrieval submits the new password with it.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.entity.VerifyForgetPasswordResultEntity
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import io.reactivex.Observable

/**
 * 提供找回密码相关的api
 */
class PasswordRecoveryApi : ForgetPasswordApi {

    /**
     * 发送邮件验证重置密码
     */
    override fun sendResetEmail(email: String): Observable<String> {
        // Uses the same endpoint as the SMS request, but the body carries only the email.
        return JsonObject().apply {
            addProperty("email", email)
        }.let {
            ApiClient.getInstance().post("api/v1/passport/forget_password", it, JsonObject::class.java)
        }.map { it["session_id"].asString }
    }

    /**
     * 发送短信验证码进行重置密码
     */
    override fun sendResetSms(mobile: String): Observable<String> {
        val jsonObject = JsonObject()
        val pair = PhoneNumberUtils.getPhoneNumberInfo(mobile)
        // country_code is added only when the parsed pair has a first value; the phone is always
        // sent.
        pair.first?.let { jsonObject.addProperty("country_code", it) }
        jsonObject.addProperty("phone", pair.second)
        // 这里action传递1
        jsonObject.addProperty("action", 1)

        return ApiClient.getInstance().post("api/v1/passport/forget_password", jsonObject, JsonObject::class.java)
            .map { it["session_id"].asString }
    }


    /**
     * 通过短信或邮箱验证重置新密码
     * @param username
     * @param password
     * @param sessionId
     */
    override fun retrievePassword(
        username: String, password: String,
        sessionId: String, enterpriseId: String?
    ): Observable<Boolean> {
        return JsonObject().run {
            // enterprise_id is left out entirely when it is null.
            enterpriseId?.let {
                addProperty("enterprise_id", it)
            }
            addProperty("username", username)
            // The password is passed through MD5Util.enc before it is sent.
            addProperty("password", MD5Util.enc(password))
            addProperty("session_id", sessionId)

            ApiClient.getInstance().post("api/v1/passport/retrieve_password", this, JsonObject::class.java)
        }.map { it["result"].asInt == 1 }
    }

    /**
     *  验证验证码是否正确
     */
    override fun verifyResetCode(sessionId: String, verificationCode: String): Observable<VerifyForgetPasswordResultEntity> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("session_id", sessionId)
        jsonObject.addProperty("verify_code", verificationCode)

        // The response is parsed straight into the entity, with no mapping.
        return ApiClient.getInstance().post("api/v1/passport/forget_password_verify", jsonObject, VerifyForgetPasswordResultEntity::class.java)
    }

    companion object
}

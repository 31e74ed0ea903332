package unnamed

import com.fenlarex.jalvitro.authentication.entities.VerifySession
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * Requests of the account's identity verification (DispatchVerifyActivity and its pages, the
 * enterprise switch): a verify session for a scene (its session_code and the verify types offered),
 * the code sent by SMS or e-mail, the fingerprint label, and the check of what the user entered.
 * Replies come on the main thread; a failure comes as ApiException with the server's code and
 * message, as the pages read it.
 */
class AccountApi : IAccountApi, VerifyRepository {

    /** Opens a verify session for the scene (sessionId: the caller's own session, if it has one). */
    fun requestVerifySession(scene: Int, sessionId: String?): Observable<VerifySession> {
        val body = JsonObject()
        body.addProperty("scene", scene)
        if (!sessionId.isNullOrEmpty()) body.addProperty("session_id", sessionId)
        return NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/account/verify_session", body, VerifySession::class.java))
    }

    /** The same session request; an empty sessionId names none. */
    fun getVerifySession(scene: Int, sessionId: String): Observable<VerifySession> = requestVerifySession(scene, sessionId)

    /**
     * Checks what the user entered for the verify type (SMS or e-mail code, MD5 of the pay
     * password, fingerprint label); a wrong entry fails with the server's message.
     */
    fun checkVerifyCode(sessionCode: String, verifyType: Int, verifyCode: String): Observable<Boolean> {
        val body = JsonObject()
        body.addProperty("session_code", sessionCode)
        body.addProperty("verify_type", verifyType)
        body.addProperty("verify_code", verifyCode)
        return NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/account/check_verify_code", body, JsonObject::class.java))
            .map { it.get("verify_result")?.asInt == 1 }
    }

    override fun requestVerifyCode(sessionCode: String, sms: Boolean): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("session_code", sessionCode)
        // 1 SMS, 2 voice call
        body.addProperty("send_type", if (sms) 1 else 2)
        return NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/account/send_verify_code", body, JsonObject::class.java))
    }

    override fun verifyEmail(sessionCode: String, email: String?): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("session_code", sessionCode)
        body.addProperty("email", email ?: "")
        return NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/account/send_email_code", body, JsonObject::class.java))
    }

    override fun fetchFingerprintLabel(sessionCode: String): Observable<String> {
        val body = JsonObject()
        body.addProperty("session_code", sessionCode)
        return NetErrorMapper.withApiErrors(ApiClient.getInstance().post("api/v1/account/fingerprint_label", body, JsonObject::class.java))
            .map { it.get("label")?.asString ?: "" }
    }
}

package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * The account verify session's calls that the e-mail and fingerprint verify pages make.
 */
interface IAccountApi {

    /** Sends a verification code to the e-mail address, for the session. */
    fun verifyEmail(sessionCode: String, email: String?): Observable<JsonObject>

    /**
     * The one-time label the server gives the session for a fingerprint check; the page hands it
     * back as the entered code once the finger matched.
     */
    fun fetchFingerprintLabel(sessionCode: String): Observable<String>
}

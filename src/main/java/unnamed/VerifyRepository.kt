package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * The account verify session's call that the SMS verify pages make.
 */
interface VerifyRepository {

    /** Sends the session's code to the account's mobile: by SMS when sms is true, else by voice call. */
    fun requestVerifyCode(sessionCode: String, sms: Boolean): Observable<JsonObject>
}

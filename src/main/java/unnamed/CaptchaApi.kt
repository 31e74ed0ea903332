package unnamed

import io.reactivex.Observable

/**
 * Sends an SMS verification code to a mobile number; the Observable gives true when the backend
 * reports the code as sent.
 */
interface CaptchaApi {

    fun sendVerifyCode(mobile: String, verifyCodeType: Int, scene: Int): Observable<Boolean>
}

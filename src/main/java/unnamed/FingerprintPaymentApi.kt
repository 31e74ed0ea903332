/*
 * Implements SessionApi by posting the session code as "session_code" to the fingerprint-payment
 * enable endpoint and returning ApiClient's Observable of ResultCodeRspDto.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.mine.entities.resp.ResultCodeRspDto
import io.reactivex.Observable

class FingerprintPaymentApi : SessionContract.SessionApi {
    override fun requestSession(sessionCode: String): Observable<ResultCodeRspDto> {
        val jsonObject = JsonObject()

        jsonObject.addProperty("session_code", sessionCode)

        return ApiClient.getInstance().post(
            "api/v2/my/setting/enable_fingerprint_payment", jsonObject,
            ResultCodeRspDto::class.java
        )
    }

    companion object {
    }
}

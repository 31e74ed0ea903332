package unnamed

import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * Sends the SMS code for the mobile to bind at the initial login; the Observable gives the
 * session_id of that code, which the bind step sends back.
 */
class BindMobileRepository {

    fun requestVerifyCode(mobile: String, verifyCodeType: Int, scene: Int): Observable<String> {
        val query = HashMap<String, Any?>()
        PhoneNumberUtils.getPhoneNumberInfo(mobile).let {
            it.first?.let { countryCode -> query["country_code"] = countryCode }
            query["phone"] = it.second
        }
        query["type"] = verifyCodeType
        query["business_type"] = scene
        return ApiClient.getInstance()
            .getWithQueryMap("api/v1/captcha/phone/verify_code", query, JsonObject::class.java)
            .map { it.get("session_id")?.takeIf { id -> !id.isJsonNull }?.asString ?: "" }
    }
}

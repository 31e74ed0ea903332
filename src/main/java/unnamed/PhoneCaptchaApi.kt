/*
 * Requests a login verification code for a phone number by posting the split number, code type and
 * scene through ApiClient and mapping the reply to a Boolean.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.utils.PhoneNumberUtils
import io.reactivex.Observable

class PhoneCaptchaApi : CaptchaApi {

    override fun sendVerifyCode(
        mobile: String,
        verifyCodeType: Int,
        scene: Int
    ): Observable<Boolean> {
        val params = JsonObject()
        PhoneNumberUtils.getPhoneNumberInfo(mobile).let {
            // country_code is added only when the number yields one.
            it.first?.let { countryCode -> params.addProperty("country_code", countryCode) }
            params.addProperty("phone", it.second)
        }
        params.addProperty("type", verifyCodeType)
        params.addProperty("business_type", scene)
        // True only when "result" is 1, so {"result":0} or a reply with no result field gives
        // false.
        val ResultCodeCheck: (JsonObject) -> Boolean = { jsonObject ->
            jsonObject.get("result")?.asInt == 1
        }
        return ApiClient.getInstance()
            .post(
                "api/v1/captcha/phone/login_verify_code",
                params,
                JsonObject::class.java
            )
            .map(ResultCodeCheck)
    }

    companion object
}

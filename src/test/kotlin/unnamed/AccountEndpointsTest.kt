/*
 * Checks phone binding through PassportApi against the server StandInRule runs. setUp sends a
 * code, reads it back with server.lastCaptcha, logs in, and saves the login token in TokenManager,
 * so later calls go out for that account. The test asks for a code for a second phone and is
 * refused with a wrong code. It then binds with the right code and confirms the server ties the
 * current token to the new number.
 */
package unnamed

import android.app.Application
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.server.StandInRule
import com.fenlarex.server.failure
import com.fenlarex.server.answer
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountEndpointsTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"

    @Before
    fun setUp() {
        TokenManager.getInstance().init(context)
        // The code must be sent before the login, which reads it back from the server.
        sendCode(phone)
        val req = JsonObject().apply { addProperty("phone", phone); addProperty("code", server.lastCaptcha(phone)) }
        val entity = LoginRepository().verifyAndLogin(req).answer()
        TokenManager.getInstance().saveRefreshToken(context, entity.getLoginToken()!!)
    }

    private fun sendCode(to: String) {
        val captcha = JsonObject().apply { addProperty("phone", to); addProperty("type", 1) }
        ApiClient.getInstance().post("api/v1/captcha/phone/verify_code", captcha, JsonObject::class.java).answer()
    }

    @Test
    fun bindPhoneWithWrongCodeIsRefusedAndRightCodeBinds() {
        val newPhone = "13900000001"
        sendCode(newPhone)
        // Only verify_code is wrong here; the right attempt below copies this map and changes that
        // one field.
        val wrong = HashMap<String, Any>().apply { put("phone", newPhone); put("verify_code", "x"); put("session_id", "") }
        val error = PassportApi().bindPhone(wrong).failure()
        // the wrong SMS code's code, which the phone-change page marks its code field for
        assertEquals(1008510021, (error as ApiException).code)

        val right = HashMap<String, Any>(wrong).apply { put("verify_code", server.lastCaptcha(newPhone)) }
        PassportApi().bindPhone(right).answer()
        // The server looks up the number from the current token, which shows the bind changed the
        // logged-in account.
        assertEquals(newPhone, server.phoneOfToken(TokenManager.getInstance().getToken(context)))
    }
}

/*
 * Exercises the login page's SMS-code path and its account-and-password path under Robolectric, as
 * on a device without a SIM. openSmsCodeScreen taps the phone button, checks the intent it started
 * and opens LoginMethodActivity from that intent. typeAndSendCode then fills in the mobile,
 * requests a code and ticks the agreement box. After that, each test enters a code and asserts on
 * toasts, the login state, the saved account or the requests the server received.
 */
package com.fenlarex.jalvitro.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.login.activity.LoginMethodActivity
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.launch.activity.AppLockActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LoginHelper
import unnamed.TokenManager

/**
 * The login page as a user meets it without a SIM card: the phone button falls back to the SMS-code
 * screen, where the number and the code are typed and sent to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"

    private val screens = standIn.screens

    /** Opens the login page, taps the phone button and opens the SMS-code screen it starts. */
    private fun openSmsCodeScreen(): LoginMethodActivity {
        val login = screens.open(LoginActivity::class.java)
        login.requireViewById<View>(R.id.phone_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // shadowOf(login) gives the intent this activity started; the class and the MOBILE
        // login_way confirm that the SIM-less fallback chose the SMS screen.
        val started: Intent = shadowOf(login).nextStartedActivity
        assertEquals(LoginMethodActivity::class.java.name, started.component?.className)
        assertEquals(LoginApproach.NormalLogin.MOBILE, started.getSerializableExtra("login_way"))
        val screen = screens.open(LoginMethodActivity::class.java, started)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun LoginMethodActivity.mobile() = requireViewById<GatInputView>(R.id.tv_login_mobile)
    private fun LoginMethodActivity.code() = requireViewById<GatInputView>(R.id.tv_verification_code)

    private fun typeAndSendCode(screen: LoginMethodActivity) {
        screen.mobile().setContentText(phone)
        screen.requireViewById<Button>(R.id.btn_send_code).performClick()
        // Waits until the server has stored a code for the phone, so callers can read it with
        // lastCaptcha; only then is the agreement box ticked.
        idleMainUntil { server.lastCaptcha(phone) != null }
        screen.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        val screen = openSmsCodeScreen()
        typeAndSendCode(screen)
        val right = server.lastCaptcha(phone)
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        screen.code().setContentText(if (right == "000000") "111111" else "000000")
        screen.requireViewById<Button>(R.id.btn_login).performClick()

        // The toast must carry the server's own message text, and the login state must stay false.
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "验证码错误，请重新输入" }
        assertFalse(LoginHelper.isLoggedIn(context))
    }

    @Test
    fun rightCodeLogsIn() {
        val screen = openSmsCodeScreen()
        typeAndSendCode(screen)
        screen.code().setContentText(server.lastCaptcha(phone))
        screen.requireViewById<Button>(R.id.btn_login).performClick()

        idleMainUntil { LoginHelper.isLoggedIn(context) }
        // TokenManager's get operator gives the token stored for the context; a non-empty value
        // shows the login saved it.
        assertTrue(TokenManager.getInstance()[context].isNotEmpty())
        // getSavedAccount with MOBILE and the key mobile returns the number remembered from this
        // login.
        assertEquals(phone, LoginHelper.getSavedAccount(context, LoginApproach.NormalLogin.MOBILE, "mobile"))
        // the start chain goes on: the lock page, which opens the main screen
        idleMainUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == AppLockActivity::class.java.name }
    }

    @Test
    fun accountAndPasswordLogIn() {
        // Registers username zhangsan with password Secret123 under the phone before the page is
        // opened.
        server.setAccountPassword(phone, "zhangsan", "Secret123")
        val login = screens.open(LoginActivity::class.java)
        login.requireViewById<View>(R.id.account_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent = shadowOf(login).nextStartedActivity
        assertEquals(LoginApproach.NormalLogin.ACCOUNT, started.getSerializableExtra("login_way"))
        val screen = screens.open(LoginMethodActivity::class.java, started)
        shadowOf(Looper.getMainLooper()).idle()

        screen.requireViewById<GatInputView>(R.id.login_account_input).setContentText("zhangsan")
        screen.requireViewById<GatInputView>(R.id.login_password_input).setContentText("Secret123")
        screen.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
        screen.requireViewById<Button>(R.id.login_button).performClick()

        idleMainUntil { LoginHelper.isLoggedIn(context) }
        assertEquals("zhangsan", LoginHelper.getSavedAccount(context, LoginApproach.NormalLogin.ACCOUNT, "account"))
    }

    @Test
    fun emptyNumberIsRefused() {
        val screen = openSmsCodeScreen()
        // The code and the agreement box are filled in but the mobile is left empty, so the number
        // is the only missing input.
        screen.code().setContentText("123456")
        screen.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
        screen.requireViewById<Button>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(context.getString(R.string.login_mobile_is_empty), ShadowToast.getTextOfLatestToast())
        // No verify_and_login request may reach the server: the page must refuse the empty number
        // before calling out.
        assertTrue(server.requests().none { it.contains("verify_and_login") })
    }
}

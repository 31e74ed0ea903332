/*
 * Checks each extra step a login answer can require before the user counts as logged in: accepting
 * the agreement, binding a mobile, verifying a risk account and setting a new password, and
 * passing the unusual-place SMS check. setUp loads the config and seeds the account. Each test
 * sets the server's login check for the phone, runs accountLogin through the /login/approach
 * route, then opens whatever page the app started next through started() and open(). Check pages
 * that need verification go through passSmsVerification, which carries the verify page's result
 * back to the asking activity.
 */
package com.fenlarex.jalvitro.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.activity.BindMobileActivity
import com.fenlarex.jalvitro.login.activity.LoginMethodActivity
import com.fenlarex.jalvitro.login.activity.VerifyRiskAccountActivity
import com.fenlarex.jalvitro.login.activity.VerifyUnusualAddressActivity
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.launch.activity.AgreementActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.assertNoCrash
import com.fenlarex.server.idleMainUntil
import com.google.gson.JsonObject
import com.jalvitro.config.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.LoginHelper
import unnamed.TokenManager

/**
 * Where a login's answer leads when the account must first take a step: the agreement page, binding
 * a mobile, the risk-account check with a new password, the unusual-place check; each ends logged in.
 * The login is the account login of the /login/approach route (login_way in the route string).
 */
@RunWith(RobolectricTestRunner::class)
class LoginStepsTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // the start chain's config: the key passwords are encrypted with, the agreement page's url
        ConfigUtils.getInstance().request().answer()
        // Every test logs in as zhangsan with Secret123, bound to phone, so the login checks set
        // later attach to that phone.
        server.setAccountPassword(phone, "zhangsan", "Secret123")
    }

    /**
     * Derives the activity class from the intent's component name, so callers name only the type
     * they expect; component!! throws on an intent with no explicit target, and a wrong expected
     * type fails where the result is used.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return screens.open(type, intent)
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The page the app starts next, waited for. */
    private fun started(): Intent {
        // Each call takes one started intent off the queue, so calls must follow the app's starts
        // in order.
        idleMainUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** Logs in with account and password on the page the /login/approach route opens. */
    private fun accountLogin(): LoginMethodActivity {
        // The route string carries login_way=ACCOUNT; the loginWay assertion checks that the page
        // read it from the route.
        AiRouteHub.getInstance().build("/login/approach?login_way=ACCOUNT").navigate(context)
        val screen = open<LoginMethodActivity>(started())
        assertEquals(LoginApproach.NormalLogin.ACCOUNT, screen.loginWay)
        screen.requireViewById<GatInputView>(R.id.login_account_input).setContentText("zhangsan")
        screen.requireViewById<GatInputView>(R.id.login_password_input).setContentText("Secret123")
        screen.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
        screen.requireViewById<Button>(R.id.login_button).performClick()
        // Returns before the login answer arrives; callers wait through started() for the page
        // that answer leads to.
        return screen
    }

    /** The verify page that the check page asks for, passed by the SMS code sent to the account's phone. */
    private fun passSmsVerification(asking: Activity) {
        // The check page starts the verify page for a result, so its intent is taken from the
        // asking activity's for-result queue, not from the application's started list.
        val request = shadowOf(asking).nextStartedActivityForResult.intent
        val verify = open<DispatchVerifyActivity>(request)
        // The SMS fragment must be present and resumed before its views are used.
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        val sms = verify.supportFragmentManager.fragments.first { it is ManualVerifyFragment }.requireView()
        sms.requireViewById<TextView>(R.id.tvGetCode).performClick()
        idleMainUntil { server.lastCaptcha(phone) != null }
        // Entering the code alone finishes the verify page; there is no submit click.
        sms.requireViewById<EditText>(R.id.etCode).setText(server.lastCaptcha(phone))
        idleMainUntil { verify.isFinishing }
        // Robolectric does not deliver activity results by itself, so the verify page's result
        // code and data are handed back to the asking activity, which then goes on with the login.
        shadowOf(asking).receiveResult(request, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
    }

    @Test
    fun policyNotAcceptedOpensTheAgreementPageAndAcceptingLogsIn() {
        server.setLoginCheck(phone, "policy")
        accountLogin()
        // While the agreement page is open the login is not yet complete; tapping accept completes
        // it.
        val agreement = open<AgreementActivity>(started())
        assertFalse(LoginHelper.isLoggedIn(context))

        agreement.requireViewById<View>(R.id.tvAccept).performClick()
        idleMainUntil { LoginHelper.isLoggedIn(context) }
    }

    @Test
    fun unboundPhoneOpensTheBindPageAndBindingLogsIn() {
        server.setLoginCheck(phone, "bind_phone")
        accountLogin()
        val bind = open<BindMobileActivity>(started())
        assertFalse(LoginHelper.isLoggedIn(context))

        val newPhone = "13900000002"
        bind.requireViewById<GatInputView>(R.id.tv_login_mobile).setContentText(newPhone)
        bind.requireViewById<View>(R.id.btn_send_code).performClick()
        idleMainUntil { server.lastCaptcha(newPhone) != null }
        bind.requireViewById<GatInputView>(R.id.tv_verification_code).setContentText(server.lastCaptcha(newPhone))
        // The safe call sets the box only if this layout has one.
        bind.findViewById<CheckBox>(R.id.login_protocol_check)?.isChecked = true
        bind.requireViewById<View>(R.id.btn_login).performClick()

        idleMainUntil { LoginHelper.isLoggedIn(context) }
        // The new token belongs to the newly bound number, not to the account's original phone.
        assertEquals(newPhone, server.phoneOfToken(TokenManager.getInstance().getToken(context)))
    }

    @Test
    fun aMobileTheServerRefusesIsToldOnTheBindPageWhichStays() {
        server.setLoginCheck(phone, "bind_phone")
        accountLogin()
        val bind = open<BindMobileActivity>(started())

        // a digit short of a mobile: the page sends it, the server refuses it
        bind.requireViewById<GatInputView>(R.id.tv_login_mobile).setContentText("1390000000")
        assertNoCrash {
            bind.requireViewById<View>(R.id.btn_send_code).performClick()
            idleMainUntil { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        }
        // After the refusal the bind page stays open.
        assertFalse(bind.isFinishing)
    }

    @Test
    fun riskAccountVerifiesSetsANewPasswordAndLogsIn() {
        server.setLoginCheck(phone, "risk")
        accountLogin()
        val risk = open<VerifyRiskAccountActivity>(started())
        passSmsVerification(risk)

        // The new-password field shows only after the verify result has been handed back.
        idleMainUntil { risk.findViewById<View>(R.id.ilPwd)?.isShown == true }
        risk.requireViewById<GatInputView>(R.id.ilPwd).setContentText("NewPass456")
        risk.requireViewById<View>(R.id.btnNext).performClick()
        idleMainUntil { LoginHelper.isLoggedIn(context) }

        // A direct login with the new password, hashed as the login body expects, proves the
        // server stored it.
        val req = JsonObject().apply {
            addProperty("login_name", "zhangsan"); addProperty("password", MD5Util.enc("NewPass456"))
        }
        val reply = ApiClient.getInstance().post("api/v1/passport/account_login", req, JsonObject::class.java).answer()
        assertTrue(reply.toString(), reply.has("access_token"))
    }

    @Test
    fun unusualAddressLoginPassesTheSmsCheckAndLogsIn() {
        server.setLoginCheck(phone, "unusual")
        accountLogin()
        val unusual = open<VerifyUnusualAddressActivity>(started())
        // The login stays incomplete until the SMS check passes.
        assertFalse(LoginHelper.isLoggedIn(context))

        passSmsVerification(unusual)
        idleMainUntil { LoginHelper.isLoggedIn(context) }
    }
}

/*
 * Drives the other ways into the app through real screens under Robolectric, against the rule's
 * server: work number with domain and password, a forgotten password reset by SMS code, a refused
 * reset for an unknown mobile, and the trial login that ends in a survey. Each test seeds the
 * server, opens activities through the rule's screens helper, types into GatInputView fields and
 * clicks. It then waits with idleMainUntil for a server or UI state rather than a fixed number of
 * looper turns. setUp answers the config request first because the password encryption key comes
 * from it.
 */
package com.fenlarex.jalvitro.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.activity.ForgetLoginPasswordActivity
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.login.activity.LoginMethodActivity
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.mine.textView
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.assertNoCrash
import com.fenlarex.server.idleMainUntil
import com.fenlarex.survey.ui.SurveyActivity
import com.google.gson.JsonObject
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
import com.jalvitro.config.ConfigUtils
import unnamed.ApiClient
import unnamed.LoginHelper
import unnamed.TokenManager

/** The other ways in: work number, a reset of a forgotten password, the trial account and its survey. */
@RunWith(RobolectricTestRunner::class)
class LoginMethodsTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"

    @Before
    fun setUp() {
        // the start chain's config request, which hands the app the key its passwords are encrypted with
        ConfigUtils.getInstance().request().answer()
    }

    private val screens = standIn.screens

    /**
     * Opens the screen and idles the main looper once, so work posted while the activity was
     * created has run before the test touches its views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)
            .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun workNumberAndPasswordLogIn() {
        server.setStaffNo(phone, "fenlarex", "A1024")
        server.setAccountPassword(phone, "zhangsan", "Secret123")
        val login = open(LoginActivity::class.java)
        // Tapping the work-number entry only records a start of LoginMethodActivity with login_way
        // WORK_NO; Robolectric does not launch it, so the test opens the screen itself from the
        // captured intent.
        login.requireViewById<View>(R.id.work_no_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent = shadowOf(login).nextStartedActivity
        assertEquals(LoginApproach.NormalLogin.WORK_NO, started.getSerializableExtra("login_way"))
        val screen = open(LoginMethodActivity::class.java, started)

        screen.requireViewById<GatInputView>(R.id.work_no_input).setContentText("A1024")
        screen.requireViewById<GatInputView>(R.id.domain_input).setContentText("fenlarex")
        screen.requireViewById<GatInputView>(R.id.password_input).setContentText("Secret123")
        screen.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
        screen.requireViewById<Button>(R.id.login_button).performClick()

        // The login finishes asynchronously; once logged in, the saved token must map back to the
        // phone the work number A1024 at fenlarex was registered to.
        idleMainUntil { LoginHelper.isLoggedIn(context) }
        assertEquals(phone, server.phoneOfToken(TokenManager.getInstance().getToken(context)))
    }

    @Test
    fun forgottenPasswordIsResetBySmsCodeAndLogsIn() {
        server.setAccountPassword(phone, "zhangsan", "Secret123")
        AiRouteHub.getInstance().build("/login/forget_password").navigate(context)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ForgetLoginPasswordActivity::class.java.name, intent.component!!.className)
        val page = open(ForgetLoginPasswordActivity::class.java, intent)

        page.requireViewById<GatInputView>(R.id.tv_login_mobile).setContentText(phone)
        page.requireViewById<View>(R.id.btn_acquire_verification_code).performClick()
        // the page's own answer (its session code), not only the stand-in's stored code
        idleMainUntil { page.findViewById<View>(R.id.voice_verify_code)?.isShown == true }
        // lastCaptcha reads the code the server last stored for this mobile, the one the page's
        // request produced.
        page.requireViewById<GatInputView>(R.id.tv_login_verification_code).setContentText(server.lastCaptcha(phone))
        page.requireViewById<View>(R.id.btn_login).performClick()

        idleMainUntil { page.findViewById<View>(R.id.ilPwd)?.isShown == true }
        page.requireViewById<GatInputView>(R.id.ilPwd).setContentText("NewPass456")
        page.requireViewById<View>(R.id.btnNext).performClick()
        // The page finishing after btnNext is the sign that the new password was accepted.
        idleMainUntil { page.isFinishing }

        // The reset is proved by logging in directly with the new password, hashed through
        // MD5Util.enc as the login body carries it; an access_token in the reply means the server
        // now holds NewPass456.
        val req = JsonObject().apply {
            addProperty("login_name", "zhangsan"); addProperty("password", MD5Util.enc("NewPass456"))
        }
        val reply = ApiClient.getInstance().post("api/v1/passport/account_login", req, JsonObject::class.java).answer()
        assertTrue(reply.toString(), reply.has("access_token"))
    }

    @Test
    fun forgottenPasswordOfAMobileWithNoAccountIsRefusedOnItsPage() {
        AiRouteHub.getInstance().build("/login/forget_password").navigate(context)
        val page = open(ForgetLoginPasswordActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        page.requireViewById<GatInputView>(R.id.tv_login_mobile).setContentText("13900000009")
        // The click and the wait for the server's refusal toast both run inside assertNoCrash, so
        // the refusal is checked together with the page not crashing.
        assertNoCrash {
            page.requireViewById<View>(R.id.btn_acquire_verification_code).performClick()
            idleMainUntil { ShadowToast.getTextOfLatestToast() == "该账号不存在" }
        }
        // After the refusal the page stays open for another try.
        assertFalse(page.isFinishing)
    }

    /**
     * Walks the view tree depth-first and clicks every CompoundButton whose text equals text; it
     * does not stop at the first match, so each button with a duplicate label is clicked.
     */
    private fun click(root: View, text: String) {
        if (root is CompoundButton && root.text.toString() == text) root.performClick()
        if (root is ViewGroup) for (i in 0 until root.childCount) click(root.getChildAt(i), text)
    }

    @Test
    fun trialLoginAnswersTheSurveyAndItsAnswersAreSaved() {
        val mobile = "13700000007"
        server.requireTrialSurvey(mobile)
        val login = open(LoginActivity::class.java)
        login.requireViewById<View>(R.id.try_account_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent = shadowOf(login).nextStartedActivity
        // no SIM here: the trial page by mobile and SMS code (route key account.login.tryout_manual)
        val trial = open(LoginMethodActivity::class.java, started)
        trial.requireViewById<GatInputView>(R.id.tv_login_mobile).setContentText(mobile)
        trial.requireViewById<View>(R.id.btn_send_code).performClick()
        idleMainUntil { server.lastCaptcha(mobile) != null }
        trial.requireViewById<GatInputView>(R.id.tv_verification_code).setContentText(server.lastCaptcha(mobile))
        trial.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
        trial.requireViewById<View>(R.id.btn_login).performClick()

        // A successful trial login starts the survey page; waiting for any started activity avoids
        // racing the asynchronous login.
        idleMainUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val survey = open(SurveyActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val questions = survey.requireViewById<View>(R.id.recyclerView)
        // RecyclerView children exist only after the questions have loaded and been laid out, so
        // clicking earlier would find no options.
        idleMainUntil { (questions as ViewGroup).childCount > 0 }
        click(questions, "100-1000人")
        click(questions, "节日福利")
        // the multi-choice question shows every option
        assertTrue(listOf("生日福利", "其他").all { questions.textView(it) != null })
        survey.requireViewById<View>(R.id.submitButton).performClick()

        idleMainUntil { server.trialSurveyAnswers(mobile) != null }
        // The server keeps answers as title and option keys in question order: the clicked
        // 100-1000人 is stored as scale/B and 节日福利 as welfare/A.
        assertEquals("""[{"title_key":"scale","option_key":"B"},{"title_key":"welfare","option_key":"A"}]""",
            server.trialSurveyAnswers(mobile))
    }
}

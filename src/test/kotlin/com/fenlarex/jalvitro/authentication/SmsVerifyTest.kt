package com.fenlarex.jalvitro.authentication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.EmailVerifyFragment
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.jalvitro.authentication.ui.PayPasswordVerifyFragment
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.google.gson.JsonObject
import com.jalvitro.config.ConfigUtils
import com.fenlarex.verify.ui.ModifyLoginPwdActivity
import com.fenlarex.verify.ui.ModifyPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiClient
import unnamed.TokenManager

/**
 * Identity verification as a page asks for it (the login password change through
 * RxVerifyController): the verify page opens with the account's methods (SMS code, pay password,
 * e-mail code), checks what the user enters, and the asking page receives the verified session code.
 */
@RunWith(RobolectricTestRunner::class)
class SmsVerifyTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"
    private val screens = standIn.screens

    @Before
    fun setUp() {
        login()
    }

    private fun login() = server.logInThroughApp(context, phone)

    private class Opened(val caller: ModifyLoginPwdActivity, val asked: Intent, val verify: DispatchVerifyActivity, val sms: ManualVerifyFragment)

    /** Opens the asking page, then the verify page it starts, and has the SMS page send a code. */
    private fun openAndSendCode(): Opened = openVerify().also {
        it.sms.requireView().requireViewById<TextView>(R.id.tvGetCode).performClick()
        idleMainUntil { server.lastCaptcha(phone) != null }
    }

    /** Opens the asking page, then the verify page it starts, on its first method (SMS). */
    private fun openVerify(): Opened {
        val caller = screens.open(ModifyLoginPwdActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(DispatchVerifyActivity::class.java.name, asked.component?.className)

        val verify = screens.open(DispatchVerifyActivity::class.java, asked)
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        val sms = verify.supportFragmentManager.fragments.first { it is ManualVerifyFragment } as ManualVerifyFragment
        return Opened(caller, asked, verify, sms)
    }

    /** Picks the method named on the sheet that "其他验证方式" opens; returns its page. */
    private inline fun <reified T : Fragment> Opened.switchTo(name: String): View {
        sms.requireView().requireViewById<View>(R.id.tvOtherVerifyType).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the sheet slides in by an animation that does not run here: its list is laid out in place
        val list = listIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 470)
        var item: View? = find(list, name)
        while (item != null && !item.isClickable) item = item.parent as? View
        item!!.performClick()
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return verify.supportFragmentManager.fragments.first { it is T }.requireView()
    }

    private fun listIn(root: View): RecyclerView? = root as? RecyclerView
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** The verify page closed with its result, which the asking page receives: the session code and the password form. */
    private fun Opened.assertHandedBack() {
        idleMainUntil { verify.isFinishing }
        val result = shadowOf(verify)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(caller).receiveResult(asked, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(result.resultIntent.getStringExtra("verifySessionCode"), caller.verifyToken)
        assertTrue(caller.supportFragmentManager.fragments.any { it is ModifyPasswordFragment })
    }

    @Test
    fun rightCodeHandsTheSessionCodeToTheAskingPage() {
        val o = openAndSendCode()
        o.sms.requireView().requireViewById<EditText>(R.id.etCode).setText(server.lastCaptcha(phone))
        o.assertHandedBack()
        assertEquals(o.sms.requireArguments().getString("session_code"), o.caller.verifyToken)
    }

    @Test
    fun wrongCodeIsClearedAndLeavingHandsTheFailureToTheAskingPage() {
        val o = openAndSendCode()
        val right = server.lastCaptcha(phone)
        val code = o.sms.requireView().requireViewById<EditText>(R.id.etCode)
        code.setText(if (right == "000000") "111111" else "000000")
        idleMainUntil { code.text.isEmpty() }
        assertFalse(o.verify.isFinishing)

        o.verify.onBackPressedDispatcher.onBackPressed()
        val verify = shadowOf(o.verify)
        assertTrue(o.verify.isFinishing)
        shadowOf(o.caller).receiveResult(o.asked, verify.resultCode, verify.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // the asking page gets the failure: no session code, no password form, and it closes
        assertNull(o.caller.verifyToken)
        assertTrue(o.caller.supportFragmentManager.fragments.none { it is ModifyPasswordFragment })
        assertTrue(o.caller.isFinishing)
    }

    @Test
    fun anAccountWithNoMobileGetsTheErrorPageForACode() {
        // an account with a login name and no mobile, logged in with its password
        ConfigUtils.getInstance().request().answer()
        server.addAccount("", "王五")
        server.setAccountPassword("", "wangwu", "Secret123")
        val req = JsonObject().apply { addProperty("login_name", "wangwu"); addProperty("password", MD5Util.enc("Secret123")) }
        val entity = ApiClient.getInstance().postJson("api/v1/passport/account_login", req, LoginResultEntity::class.java).answer()
        TokenManager.getInstance().saveRefreshToken(context, entity.getLoginToken()!!)

        // the page asks to bind a mobile; back closes that prompt, and a code is typed all the same
        val o = openVerify()
        ShadowDialog.getLatestDialog().onBackPressed()
        o.sms.requireView().requireViewById<EditText>(R.id.etCode).setText("123456")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(o.verify.isFinishing)
        assertTrue(o.verify.requireViewById<View>(R.id.page_state_message).isShown)
    }

    @Test
    fun payPasswordIsCheckedAndAWrongOneRefused() {
        ConfigUtils.getInstance().request().answer()
        server.setPayPassword(phone, "135790")
        val o = openVerify()
        val page = o.switchTo<PayPasswordVerifyFragment>("支付密码验证")
        val input = page.requireViewById<GatInputView>(R.id.passwordInput)

        input.setContentText("000000")
        page.requireViewById<View>(R.id.submitButton).performClick()
        idleMainUntil { input.contentText.isEmpty() }
        assertFalse(o.verify.isFinishing)

        input.setContentText("135790")
        page.requireViewById<View>(R.id.submitButton).performClick()
        o.assertHandedBack()
    }

    @Test
    fun emailCodeHandsItsResultBack() {
        val email = JsonObject().apply { addProperty("email", "zhangsan@fenlarex.com") }
        ApiClient.getInstance().post("api/v1/my/email", email, JsonObject::class.java).answer()
        val o = openVerify()
        val page = o.switchTo<EmailVerifyFragment>("邮箱验证")

        page.requireViewById<GatInputView>(R.id.emailInput).setContentText("zhangsan")
        page.requireViewById<View>(R.id.acquireVerificationCode).performClick()
        idleMainUntil { server.lastCaptcha("zhangsan@fenlarex.com") != null }
        page.requireViewById<GatInputView>(R.id.emailCodeContentInput).setContentText(server.lastCaptcha("zhangsan@fenlarex.com"))
        page.requireViewById<View>(R.id.submitButton).performClick()
        o.assertHandedBack()
    }
}

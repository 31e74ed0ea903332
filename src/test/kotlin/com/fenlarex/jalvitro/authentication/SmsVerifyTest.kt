package com.fenlarex.jalvitro.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.logInThroughApp
import com.fenlarex.verify.ui.ModifyLoginPwdActivity
import com.fenlarex.verify.ui.ModifyPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.DomainConfigProvider
import unnamed.TokenCache
import unnamed.TokenManager

/**
 * Identity verification by SMS code as a page asks for it (the login password change through
 * RxVerifyController): the verify page opens, sends the code, checks what the user types, and
 * the asking page receives the verified session code.
 */
@RunWith(RobolectricTestRunner::class)
class SmsVerifyTest {

    private lateinit var server: BackendStandIn
    private lateinit var context: Context
    private val phone = "13800000000"
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        context = RuntimeEnvironment.getApplication()
        DomainConfigProvider.saveUseCustom(context, true)
        DomainConfigProvider.saveCustomHost(context, server.hostAndPort())
        TokenCache.clear()
        login()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        TokenManager.getInstance().stopRefresh()
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}", done())
    }

    private fun login() = server.logInThroughApp(context, phone)

    private class Opened(val caller: ModifyLoginPwdActivity, val asked: Intent, val verify: DispatchVerifyActivity, val sms: ManualVerifyFragment)

    /** Opens the asking page, then the verify page it starts, and has the SMS page send a code. */
    private fun openAndSendCode(): Opened {
        val callerController = Robolectric.buildActivity(ModifyLoginPwdActivity::class.java).setup()
        screens.add(callerController)
        val caller = callerController.get()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(DispatchVerifyActivity::class.java.name, asked.component?.className)

        val controller = Robolectric.buildActivity(DispatchVerifyActivity::class.java, asked).setup()
        screens.add(controller)
        val verify = controller.get()
        waitFor { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        val sms = verify.supportFragmentManager.fragments.first { it is ManualVerifyFragment } as ManualVerifyFragment
        sms.requireView().requireViewById<TextView>(R.id.tvGetCode).performClick()
        waitFor { server.lastCaptcha(phone) != null }
        return Opened(caller, asked, verify, sms)
    }

    @Test
    fun rightCodeHandsTheSessionCodeToTheAskingPage() {
        val o = openAndSendCode()
        o.sms.requireView().requireViewById<EditText>(R.id.etCode).setText(server.lastCaptcha(phone))
        waitFor { o.verify.isFinishing }

        val verify = shadowOf(o.verify)
        assertEquals(Activity.RESULT_OK, verify.resultCode)
        shadowOf(o.caller).receiveResult(o.asked, verify.resultCode, verify.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(o.sms.requireArguments().getString("session_code"), o.caller.verifyToken)
        assertTrue(o.caller.supportFragmentManager.fragments.any { it is ModifyPasswordFragment })
    }

    @Test
    fun wrongCodeIsClearedAndLeavingHandsTheFailureToTheAskingPage() {
        val o = openAndSendCode()
        val right = server.lastCaptcha(phone)
        val code = o.sms.requireView().requireViewById<EditText>(R.id.etCode)
        code.setText(if (right == "000000") "111111" else "000000")
        waitFor { code.text.isEmpty() }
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
}

/*
 * Tests the SMS-code login one layer below the screens. MobileVerificationCodePresenter asks for
 * the code and reports to a recording CodeView, NormalLoginService.mobileLogin sends the login
 * body, and keepToken stores the result in TokenManager. sendCode waits on the view's latch, so
 * the code can be read from the server only after it returns. answer() and failure() give a call's
 * success value or its error. The tests run with a plain Application, and setUp initialises
 * TokenManager before any token is read.
 */
package com.fenlarex.jalvitro.login.presenter

import android.app.Application
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.StandInRule
import com.fenlarex.server.failure
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.answer
import com.google.gson.JsonObject
import io.reactivex.Observable
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.NormalLoginService
import unnamed.TokenManager
import unnamed.VerificationCodeContracts

/**
 * The login jobs through the login presenter and services, against the backend stand-in: the
 * SMS code is asked for by MobileVerificationCodePresenter, the login bodies are built as the
 * login fragments build them, and the token is kept as LoginSuccessHandler keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginByCodeAndPasswordTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"

    /** The code step's view: records what the presenter tells it. */
    private class CodeView : VerificationCodeContracts.View {
        /**
         * The latch counts down once on either callback, so a wait on it ends whichever way the
         * request goes; sent and failure show which way it went.
         */
        val done = CountDownLatch(1)
        var sent = false
        var failure: Throwable? = null

        override fun onVerifyCodeSent() {
            sent = true
            done.countDown()
        }

        override fun onVerifyCodeFailed(e: Throwable) {
            failure = e
            done.countDown()
        }
    }

    @Before
    fun setUp() {
        TokenManager.getInstance().init(context)
    }

    private fun sendCode(mobile: String): CodeView {
        val view = CodeView()
        // type 1 / scene 1: what MobileVerificationCodeLoginFragment gives its code fragment
        MobileVerificationCodePresenter(view).sendVerifyCode(mobile, 1, 1)
        // idleMainUntil keeps running the main looper until one of the view's callbacks has
        // counted the latch down to zero.
        idleMainUntil { view.done.count == 0L }
        return view
    }

    /** The body MobileVerificationCodeLoginFragment.onLogin builds. */
    private fun mobileLoginBody(code: String) = JsonObject().apply {
        addProperty("phone", phone)
        addProperty("verify_code", code)
    }

    private fun failureOf(call: Observable<*>): BusinessException =
        call.failure() as BusinessException

    private fun keepToken(entity: LoginResultEntity) {
        // After this save, getToken returns the entity's access_token, as the first test checks; a
        // null login token makes the !! throw.
        TokenManager.getInstance().saveRefreshToken(context, entity.getLoginToken()!!)
    }

    @Test
    fun smsCodeLoginWithTheSentCodeGivesToken() {
        assertTrue(sendCode(phone).sent)
        val code = server.lastCaptcha(phone)
        assertNotNull(code)

        val entity = NormalLoginService().mobileLogin(mobileLoginBody(code!!)).answer()
        keepToken(entity)

        assertEquals(phone, entity.mobile)
        assertTrue(TokenManager.getInstance().isTokenValid(context))
        assertEquals(entity.getLoginToken()!!.access_token, TokenManager.getInstance().getToken(context))
    }

    @Test
    fun smsCodeLoginWithAWrongCodeIsRefusedWithTheMessageTheLoginPageShows() {
        sendCode(phone)
        // Chooses a code that cannot match: 000001 if the real code is 000000, otherwise 000000.
        val wrong = if (server.lastCaptcha(phone) == "000000") "000001" else "000000"

        val error = failureOf(NormalLoginService().mobileLogin(mobileLoginBody(wrong)))

        // LoginErrorHandler toasts the message of this code
        assertEquals(BackendStandIn.CODE_WRONG_CAPTCHA, error.errorCode)
        assertEquals("验证码错误，请重新输入", error.errorMsg)
        // Nothing was stored on the refused login, so getToken returns an empty string.
        assertEquals("", TokenManager.getInstance().getToken(context))
    }

    @Test
    fun codeForAnEmptyPhoneNumberIsRefused() {
        // The empty number is sent anyway; the server answers onVerifyCodeFailed with
        // CODE_BAD_PHONE and stores no code for it.
        val view = sendCode("")

        assertTrue(!view.sent)
        assertEquals(BackendStandIn.CODE_BAD_PHONE, (view.failure as BusinessException).errorCode)
        assertNull(server.lastCaptcha(""))
    }
}

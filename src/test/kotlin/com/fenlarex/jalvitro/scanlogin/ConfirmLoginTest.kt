package com.fenlarex.jalvitro.scanlogin

import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.scanlogin.activity.ConfirmLoginActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A login on another device by its QR code, confirmed or cancelled on the page the scan opens (/scan/login). */
@RunWith(RobolectricTestRunner::class)
class ConfirmLoginTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        server.logInThroughApp(context, "13800000000")
    }

    /** The other device shows its code; the app scans it and opens the confirm page, which tells the server. */
    private fun scan(session: String, state: String = "scanned"): ConfirmLoginActivity {
        AiRouteHub.getInstance().build("/scan/login?session_id=$session").navigate(context)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = screens.open(ConfirmLoginActivity::class.java, intent)
        idleMainUntil { server.qrSessionState(session) == state }
        return page
    }

    @Test
    fun confirmingCompletesTheOtherDevicesLogin() {
        val session = server.openQrSession()
        val page = scan(session)
        page.requireViewById<View>(R.id.acceptButton).performClick()

        idleMainUntil { page.isFinishing }
        assertEquals("confirmed", server.qrSessionState(session))
    }

    @Test
    fun cancellingRefusesIt() {
        val session = server.openQrSession()
        val page = scan(session)
        val accept = page.requireViewById<View>(R.id.acceptButton)
        val cancel = page.requireViewById<View>(R.id.cancelText)
        // the cancel link shows under the accept button, not hidden beneath it
        idleMainUntil { accept.isShown && cancel.isShown && cancel.top >= accept.bottom }
        cancel.performClick()

        idleMainUntil { page.isFinishing }
        assertEquals("rejected", server.qrSessionState(session))
    }

    /** A code already confirmed is used: the page shows the error and 重新扫码, not the confirm and cancel buttons. */
    @Test
    fun aUsedCodeShowsTheErrorAndRescanWithoutTheButtons() {
        val session = server.openQrSession()
        scan(session).requireViewById<View>(R.id.acceptButton).performClick()
        idleMainUntil { server.qrSessionState(session) == "confirmed" }

        val page = scan(session, "confirmed")
        idleMainUntil { texts().containsAll(listOf("操作失败，请重新扫码", "重新扫码")) }
        assertFalse(page.requireViewById<View>(R.id.acceptButton).isShown || page.requireViewById<View>(R.id.cancelText).isShown)
    }
}

package com.fenlarex.jalvitro.scanlogin

import android.content.Context
import android.os.Looper
import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.scanlogin.activity.ConfirmLoginActivity
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.logInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.DomainConfigProvider
import unnamed.TokenCache
import unnamed.TokenManager

/** A login on another device by its QR code, confirmed or cancelled on the page the scan opens (/scan/login). */
@RunWith(RobolectricTestRunner::class)
class ConfirmLoginTest {

    private lateinit var server: BackendStandIn
    private lateinit var context: Context
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        context = RuntimeEnvironment.getApplication()
        DomainConfigProvider.saveUseCustom(context, true)
        DomainConfigProvider.saveCustomHost(context, server.hostAndPort())
        TokenCache.clear()
        server.logInThroughApp(context, "13800000000")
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
        assertTrue(done())
    }

    /** The other device shows its code; the app scans it and opens the confirm page, which tells the server. */
    private fun scan(session: String): ConfirmLoginActivity {
        AiRouteHub.getInstance().build("/scan/login?session_id=$session").navigate(context)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ConfirmLoginActivity::class.java, intent).also { screens.add(it) }.setup().get()
        waitFor { server.qrSessionState(session) == "scanned" }
        return page
    }

    @Test
    fun confirmingCompletesTheOtherDevicesLogin() {
        val session = server.openQrSession()
        val page = scan(session)
        page.requireViewById<View>(R.id.acceptButton).performClick()

        waitFor { page.isFinishing }
        assertEquals("confirmed", server.qrSessionState(session))
    }

    @Test
    fun cancellingRefusesIt() {
        val session = server.openQrSession()
        val page = scan(session)
        page.requireViewById<View>(R.id.cancelText).performClick()

        waitFor { page.isFinishing }
        assertEquals("rejected", server.qrSessionState(session))
    }
}

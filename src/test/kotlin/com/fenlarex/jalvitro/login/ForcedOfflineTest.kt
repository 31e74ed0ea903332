/*
 * Checks, under Robolectric, that the login_offline action on a logged-in app opens
 * LogoutExceptionActivity, and that its dialog's positive button clears the login and starts
 * LoginActivity. The test logs in through the rule's server and fires the action link through
 * AiRouteHub. It then builds the started activity from its intent and reads each later start from
 * the application shadow's queue. Each nextStartedActivity call takes one intent off that queue,
 * so the two reads must follow the two starts in order.
 */
package com.fenlarex.jalvitro.login

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.login.activity.LogoutExceptionActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.server.StandInRule
import com.fenlarex.server.logInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LoginHelper

/**
 * A forced logout as a web page sends it (the /login_offline action): the kicked-out page, whose
 * only button logs out and returns to the login page.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedOfflineTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * Read from the rule on each access, unlike context, which is taken once when the test
     * instance is built.
     */
    private val server get() = standIn.server
    private val context = standIn.context

    @Test
    fun forcedOfflinePageReloginLogsOutAndOpensTheLoginPage() {
        login("13800000000")
        assertTrue(LoginHelper.isLoggedIn(context))

        // as the web view client runs a gatgive://action.gat/ link
        AiRouteHub.getInstance().executeAction(context, "gatgive://action.gat/login_offline")
        val offline = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LogoutExceptionActivity::class.java.name, offline.component?.className)

        // setup() takes the activity through create, start and resume, and the dialog is expected
        // to exist once it returns, so getLatestDialog can pick it up.
        Robolectric.buildActivity(LogoutExceptionActivity::class.java, offline).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val relogin = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("重新登录", relogin.text.toString())
        relogin.performClick()
        // Idling the main looper runs whatever the click posted, so the logout and the start of
        // the login page have happened before the checks below.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        assertFalse(LoginHelper.isLoggedIn(context))
    }

    private fun login(phone: String) = server.logInThroughApp(context, phone)
}

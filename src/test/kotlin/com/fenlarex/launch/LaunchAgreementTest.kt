/*
 * Robolectric tests of the two agreement screens, hosted in LaunchTestHostActivity, whose counters
 * record each listener callback. The first test shows AgreementDialogFragment, confirms it, and
 * checks that the host got exactly one onConfirmed, no onCanceled, and that the dialog is gone.
 * The second logs in over the API, fetches a policy change, and accepts it on
 * PolicyChangedFragment. It then polls the server's request log for the agree call and checks that
 * the change is no longer offered.
 */
package com.fenlarex.launch

import android.os.Looper
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.launch.fragment.PolicyChangedFragment
import com.fenlarex.launch.entities.PolicyChangedEntity
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.mine.fragment.AgreementDialogFragment
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AgreementApi
import unnamed.ApiClient
import unnamed.TokenManager

@RunWith(RobolectricTestRunner::class)
class LaunchAgreementTest {

    /**
     * Gives each test its own server and context.
     */
    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server

    @Before
    fun setUp() {
        // The token store is set up with a context before login saves a refresh token into it.
        TokenManager.getInstance().init(standIn.context)
    }

    @Test
    fun firstStartAgreementConfirmClosesDialogAndTellsHost() {
        val host = Robolectric.buildActivity(LaunchTestHostActivity::class.java).setup().get()
        // The tag is used below to find the dialog again, and to check that it is gone.
        AgreementDialogFragment.newInstance(server.baseUrl() + "agreement/privacy_policy.html")
            .show(host.supportFragmentManager, "policy_dialog_fragment")
        // Runs the pending show transaction so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = host.supportFragmentManager.findFragmentByTag("policy_dialog_fragment") as AgreementDialogFragment
        dialog.requireView().findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, host.confirmed)
        assertEquals(0, host.canceled)
        // Confirming must also dismiss the dialog, which removes it from the manager.
        assertNull(host.supportFragmentManager.findFragmentByTag("policy_dialog_fragment"))
    }

    @Test
    fun changedPolicyAcceptedOnItsPageIsNotOfferedAgain() {
        // Logs in first, so the policy calls below run for this account.
        login("13800000000")
        val changed: PolicyChangedEntity = AgreementApi().fetchPolicyChange().answer()
        assertTrue(changed.isValid())

        val host = Robolectric.buildActivity(LaunchTestHostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, PolicyChangedFragment.newInstance(changed)).commitNow()
        val page = host.supportFragmentManager.fragments.single() as PolicyChangedFragment
        assertEquals("隐私政策更新", page.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        // Accepting calls the host's onAccepted, which is counted below.
        page.requireView().findViewById<TextView>(R.id.tvAccept)!!.performClick()

        assertEquals(1, host.accepted)
        // The agree request can arrive after the click returns, so the server's log is polled
        // every 20 ms for up to 10 s. If the request never arrives, the loop just ends and the
        // last assertion decides.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.requests().none { it.contains("api/v1/agreement/agree_agreement") } &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // Once the agreement is recorded, the same fetch returns a change that is not valid.
        assertFalse(AgreementApi().fetchPolicyChange().answer().isValid())
    }

    /**
     * Logs in over HTTP: it asks for a login code with type 1 and business_type 1, reads the code
     * from the server, verifies it, and stores the returned login token as the refresh token.
     */
    private fun login(phone: String) {
        val captcha = JsonObject().apply {
            addProperty("phone", phone); addProperty("type", 1); addProperty("business_type", 1)
        }
        ApiClient.getInstance().post("api/v1/captcha/phone/login_verify_code", captcha, JsonObject::class.java)
            .answer()
        val req = JsonObject().apply { addProperty("phone", phone); addProperty("code", server.lastCaptcha(phone)) }
        val entity = ApiClient.getInstance()
            .postJson("api/v2/passport/verify_and_login", req, LoginResultEntity::class.java).answer()
        // !! fails the test if the login answer carries no token.
        TokenManager.getInstance().saveRefreshToken(RuntimeEnvironment.getApplication(), entity.getLoginToken()!!)
    }
}

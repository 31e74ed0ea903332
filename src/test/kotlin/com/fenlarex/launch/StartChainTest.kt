/*
 * Robolectric tests of the start chain: WelcomeActivity with and without the agreement flag and a
 * stored login, the lock page, the splash blessing and the main screen's tabs. Robolectric only
 * records the activities the app starts, so nextStarted reads the class of the next recorded
 * start, and the test opens that intent to follow the chain one page at a time. Preferences set
 * before WelcomeActivity opens choose its path: the agreement key skips the dialog, and the
 * first-start key built from the version name skips the guide.
 */
package com.fenlarex.launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.fenlarex.R
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.launch.activity.AppLockActivity
import com.fenlarex.launch.activity.WelcomeActivity
import com.fenlarex.mine.activity.VideoFunctionGuideActivity
import com.fenlarex.mine.fragment.AgreementDialogFragment
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.texts
import com.fenlarex.view.bottomtab.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AgreementApi
import unnamed.BiometricSettings
import unnamed.LoginHelper
import unnamed.SplashSceneHelper
import unnamed.UserSession

/**
 * The start of the app as a user meets it: the launcher page under the manifest's Application,
 * the first-start agreement, the way on without and with a stored login, and the main screen's five tabs.
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context

    private val screens = standIn.screens

    /**
     * Opens the activity through the rule's screen helper, with an optional intent.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    /**
     * Peeks and does not consume, so a later nextStartedActivity still returns the same intent; it
     * is null until something is started.
     */
    private fun nextStarted(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className

    @Test
    fun firstStartShowsTheAgreementAndAcceptingItOpensTheFunctionGuideThenTheLoginPage() {
        val welcome = open(WelcomeActivity::class.java)
        // Runs the posted work that shows the first-start dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = welcome.supportFragmentManager.findFragmentByTag("policy_dialog_fragment")
        assertTrue(dialog is AgreementDialogFragment)

        dialog!!.requireView().findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        // The guide is started asynchronously after the confirm click.
        idleMainUntil { nextStarted() != null }
        assertEquals(VideoFunctionGuideActivity::class.java.name, nextStarted())
        // Accepting stores the agreement flag under the same key that the later tests set
        // directly.
        assertTrue(SpUtilsForGive.getBoolean(context, "is_user_agree_agreementcom.fenlarex", false))

        // a new install is not logged in: the guide goes on to the login page
        val guide = open(VideoFunctionGuideActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Skipping the guide goes on to the login page, because this install has no stored login.
        guide.requireViewById<View>(R.id.tvSkip).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    @Test
    fun laterStartWithoutALoginOpensTheLoginPage() {
        SpUtilsForGive.putBoolean(context, "is_user_agree_agreementcom.fenlarex", true)
        // With both flags set, as after an earlier start of this version, neither the dialog nor
        // the guide appears.
        SpUtilsForGive.putBoolean(context, "app_if_first_start" + PackageUtil.getVersionName(context), false)

        val welcome = open(WelcomeActivity::class.java)
        assertTrue(welcome.supportFragmentManager.findFragmentByTag("policy_dialog_fragment") == null)
        idleMainUntil { nextStarted() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    @Test
    fun storedSessionPassesTheLockPageToTheMainScreen() {
        SpUtilsForGive.putBoolean(context, "is_user_agree_agreementcom.fenlarex", true)
        SpUtilsForGive.putBoolean(context, "app_if_first_start" + PackageUtil.getVersionName(context), false)
        login("13800000000")
        // the session's user agreed to the current privacy policy when it logged in
        AgreementApi().fetchAgreement().answer()

        // Welcome starts the lock page here, not the login page, because a login is stored.
        open(WelcomeActivity::class.java)
        idleMainUntil { nextStarted() != null }
        // Consumes the lock intent, so the next peek sees only what the lock page starts.
        val lock = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AppLockActivity::class.java.name, lock.component?.className)

        open(AppLockActivity::class.java, lock)
        idleMainUntil { nextStarted() != null }
        // For a stored session, the lock page goes on to the main screen.
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun startShowsTheImageBlessingTheServerPublished() {
        SpUtilsForGive.putBoolean(context, "is_user_agree_agreementcom.fenlarex", true)
        SpUtilsForGive.putBoolean(context, "app_if_first_start" + PackageUtil.getVersionName(context), false)
        val now = System.currentTimeMillis()
        // Published as valid from one minute ago until one hour from now, so the current time
        // falls inside that window.
        server.publishSplashBlessing(2, 3, now - 60_000, now + 3_600_000)
        login("13800000000")
        // the uid the app's login stores (here from the profile): it names the user's store that keeps the blessings
        UserSession.getInstance().fetchProfile(true).answer()
        // the main screen keeps the blessings for the next start
        open(MainActivity::class.java)
        // Waits until the blessing scene has been stored for this user.
        idleMainUntil { SplashSceneHelper.instance.getHitScene(context) != null }

        open(WelcomeActivity::class.java)
        // The next start of Welcome shows the stored blessing.
        idleMainUntil { "感谢您3年来的陪伴与付出" in texts() }
    }

    @Test
    fun lockPagesOtherLoginLogsOutAndOpensTheLoginPage() {
        login("13800000000")
        // Turns biometric unlock on and clears the login-finished mark before the lock page opens.
        BiometricSettings.enableUnlock(context)
        LoginHelper.clearLoginFinished()
        val lock = open(AppLockActivity::class.java)

        // Choosing another login from the lock page logs out and opens the login page.
        lock.requireViewById<View>(R.id.tvOtherLogin).performClick()
        idleMainUntil { nextStarted() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted())
        assertFalse(LoginHelper.isLoggedIn(context))
    }

    @Test
    fun loggedInMainScreenSwitchesBetweenItsFiveTabs() {
        login("13800000000")
        val main = open(MainActivity::class.java)
        val tabBar = main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!
        val pager = main.findViewById<ViewPager2>(R.id.gvp_main)!!
        // Tabs are added asynchronously, so the test waits until all five exist.
        idleMainUntil { tabBar.childCount == 5 }

        // Each click must leave the pager on that tab's index; for example, clicking child 3 must
        // give currentItem 3.
        for (index in 4 downTo 0) {
            tabBar.getChildAt(index).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index, pager.currentItem)
        }
    }

    /**
     * Uses the server helper that logs in through the app's own flow.
     */
    private fun login(phone: String) = server.logInThroughApp(context, phone)
}

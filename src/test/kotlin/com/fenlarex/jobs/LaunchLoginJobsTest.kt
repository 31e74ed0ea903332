/*
 * Runs launch and login flows from their first screen against the server that StandInRule holds,
 * following each page that a click or an action starts. startedNext waits until an activity start
 * is queued, and screens.next or nextStartedActivity then takes it, so a test always waits before
 * it takes the next page. State outlives single calls in two places: the app's preferences,
 * written through SpUtilsForGive, and whatever the server was last given through publishVersion,
 * setLoginCheck or a sent SMS code, which the later page reads. The SMS steps go through
 * passSmsCode, and the flows that must set an initial password share openInitialPassword.
 */
package com.fenlarex.jobs

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenlarex.R
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.jalvitro.deeplink.MiddleActivity
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.login.activity.BindMobileActivity
import com.fenlarex.jalvitro.login.activity.InitialLoginPasswordActivity
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.login.activity.LoginMethodActivity
import com.fenlarex.jalvitro.login.activity.WXAuthHelperActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.launch.LaunchTestHostActivity
import com.fenlarex.mine.activity.AboutGiveActivity
import com.fenlarex.mine.activity.ImageFunctionGuideActivity
import com.fenlarex.mine.activity.UpgradeActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.texts
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvitro.config.ConfigUtils
import com.microquation.linkedme.android.util.LinkProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.LoginHelper

/**
 * Launch and login jobs from their starts against the stand-in: the image feature guide, the app
 * update check, WeChat login on a phone without WeChat, setting the initial login password, and a
 * LinkedME deep link.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchLoginJobsTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens
    private val phone = "13800000000"

    /**
     * peekNextStartedActivity leaves the start in the queue, so the caller can still take it
     * afterwards with screens.next or nextStartedActivity.
     */
    private fun startedNext() =
        idleMainUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

    @Test
    fun imageGuideFromTheLauncherEndsOnItsLastPageAndOpensTheLoginPage() {
        // started from the launcher's page, as WelcomeActivity starts its guide
        ImageFunctionGuideActivity.start(screens.open(LaunchTestHostActivity::class.java))
        // The guide is the page that start() launched from the host page; it has three pages, and
        // the enter button stays hidden on the first.
        val guide = screens.next(ImageFunctionGuideActivity::class.java)
        val pager = guide.requireViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertFalse(guide.requireViewById<View>(R.id.enterButton).isShown)

        // On the last page, index 2, skip hides and enter becomes the way out to the login page.
        pager.currentItem = 2
        assertFalse(guide.requireViewById<View>(R.id.skipButton).isShown)
        guide.requireViewById<View>(R.id.enterButton).performClick()
        startedNext()
        // Only the class of the next started intent is checked here; the login page itself is
        // never opened.
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // The first-start flag is stored per version name. Passing true as the default means a
        // missing key would fail the check, so the flag must have been written as false.
        assertFalse(SpUtilsForGive.getBoolean(context, "app_if_first_start" + PackageUtil.getVersionName(context), true))
    }

    /** The About page, opened by its route with a stored login and the start agreement accepted. */
    private fun openAbout(): AboutGiveActivity {
        // The agreement flag is written before logging in, and its key is the literal string that
        // the app's preferences use.
        SpUtilsForGive.putBoolean(context, "is_user_agree_agreementcom.fenlarex", true)
        server.logInThroughApp(context, phone)
        return screens.route(AboutGiveActivity::class.java, "/account/about_us")
    }

    @Test
    fun versionTooLowUpgradeNowShowsTheForcedUpgradeTheServerOffersAndDownloadsIt() {
        // 99.0.0, marked mandatory, is above the app's own version, so the version_too_low action
        // has a newer offer to show.
        server.publishVersion("99.0.0", true)
        val about = openAbout()
        AiRouteHub.getInstance().executeAction(about, "gatgive://action.gat/version_too_low")
        settle()
        assertTrue(texts().contains(context.getString(R.string.string_version_too_low)))

        // Tapping upgrade now starts UpgradeActivity, filled from the version and notes the server
        // published.
        click(context.getString(R.string.string_upgrade_now))
        startedNext()
        val upgrade = screens.next(UpgradeActivity::class.java)
        assertEquals("99.0.0", upgrade.requireViewById<TextView>(R.id.versionText).text.toString())
        assertEquals("修复已知问题，提升使用体验", upgrade.requireViewById<TextView>(R.id.descText).text.toString())
        // a mandatory upgrade can not be put off
        assertEquals(View.INVISIBLE, upgrade.requireViewById<View>(R.id.cancelButton).visibility)
        // each in its own place, one under another: the version, its notes, 立即升级, then the close image
        val (version, desc, download, close) = listOf(R.id.versionText, R.id.descText, R.id.downloadButton, R.id.closeButton)
            .map { Rect().apply { upgrade.requireViewById<View>(it).getGlobalVisibleRect(this) } }
        // The four rects come out in the order of the id list, and each bottom at or above the
        // next top puts them one under another, with no overlap.
        assertTrue(version.bottom <= desc.top && desc.bottom <= download.top && download.bottom <= close.top)

        // the download finishes with the checksum the server gave, so the install step checks the package's signer
        upgrade.requireViewById<View>(R.id.downloadButton).performClick()
        // The toast is polled, so the download and its check may finish after the click; an
        // earlier, different toast does not end the wait.
        idleMainUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.toast_signature_error) }
    }

    @Test
    fun checkForUpdateSaysTheAppsOwnVersionIsTheLatestAndOpensTheUpgradeForANewerOne() {
        // the manifest's version, 1.0.0
        server.publishVersion("1.0.0", false)
        // When the published version equals the app's own, the check answers with
        // toast_version_last_up, and no page starts.
        val about = openAbout()
        about.requireViewById<View>(R.id.itemCheckUpdate).performClick()
        idleMainUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.toast_version_last_up) }

        // off the home page a newer optional version opens its page too, which can be put off
        server.publishVersion("1.0.1", false)
        // Each publishVersion replaces the offer, so the same About page and the same button now
        // start an optional upgrade, whose cancel button shows.
        about.requireViewById<View>(R.id.itemCheckUpdate).performClick()
        startedNext()
        val optional = screens.next(UpgradeActivity::class.java)
        assertEquals("1.0.1", optional.requireViewById<TextView>(R.id.versionText).text.toString())
        assertEquals(View.VISIBLE, optional.requireViewById<View>(R.id.cancelButton).visibility)

        // and so does a mandatory one
        server.publishVersion("1.0.1", true)
        // Marking 1.0.1 mandatory still starts the upgrade page from the same button.
        about.requireViewById<View>(R.id.itemCheckUpdate).performClick()
        startedNext()
        val upgrade = screens.next(UpgradeActivity::class.java)
        assertEquals("1.0.1", upgrade.requireViewById<TextView>(R.id.versionText).text.toString())
    }

    @Test
    fun weChatAuthFromAWebPageAnswersThatWeChatIsNotInstalled() {
        // The web page loads the server's privacy policy file, and its bridge view comes from the
        // page's web fragment.
        val page = screens.route(WebActivity::class.java, "/web/index", "url" to server.baseUrl() + "agreement/privacy_policy.html")
        val webView = shadowOf(page.webFragment!!.getWebView())
        // GATBridge.call("nativeWechatAuth", {type: 1}, callback), as the injected script sends it
        val nativeSide = webView.getJavascriptInterface(BridgeWebView.NATIVE_NAME)
        nativeSide.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(nativeSide, "nativeWechatAuth", """{"type":1}""", "cb_1")
        startedNext()

        // Without WeChat, the auth helper finishes at once and answers the page's callback.
        val auth = screens.next(WXAuthHelperActivity::class.java)
        assertTrue(auth.isFinishing)
        val script = webView.lastEvaluatedJavascript
        assertTrue(script, script.startsWith("GATBridge._callback(\"cb_1\","))
        // The second argument is a JSON string whose contents are JSON, so it is parsed twice:
        // "{\"code\":-101,\"type\":1}" first gives the text {"code":-101,"type":1}, then the
        // object, whose type repeats the request's 1.
        val answer = JsonParser.parseString(JsonParser.parseString(script.substringAfter(",").removeSuffix(")")).asString)
        assertEquals(-101, answer.asJsonObject.get("code").asInt)
        assertEquals(1, answer.asJsonObject.get("type").asInt)
    }

    /** Types the mobile (when it is open), asks for a code and types the code the stand-in sent. */
    private fun passSmsCode(page: android.app.Activity) {
        // The code from before the request is kept, so the wait below needs a newer one; when a
        // code was already sent earlier in the flow, it would otherwise pass at once.
        val before = server.lastCaptcha(phone)
        // The mobile field is typed only when it is enabled, since on some pages it may be filled
        // in and locked.
        page.requireViewById<GatInputView>(R.id.tv_login_mobile).let { if (it.isEnabled) it.setContentText(phone) }
        page.requireViewById<View>(R.id.btn_send_code).performClick()
        idleMainUntil { server.lastCaptcha(phone) != null && server.lastCaptcha(phone) != before }
        page.requireViewById<GatInputView>(R.id.tv_verification_code).setContentText(server.lastCaptcha(phone))
        // Not every page has the protocol check box, so a missing one is skipped.
        page.findViewById<CheckBox>(R.id.login_protocol_check)?.isChecked = true
        page.requireViewById<View>(R.id.btn_login).performClick()
    }

    /** Logs in with an account that must set its initial password, through the bind page's SMS check, to that page. */
    private fun openInitialPassword(): InitialLoginPasswordActivity {
        // The config request is run to its answer before the login page opens.
        ConfigUtils.getInstance().request().answer()
        server.setAccountPassword(phone, "zhangsan", "Secret123")
        // With reset_password as the login check, the account login goes on to the bind page and
        // then to the initial password page, instead of logging in.
        server.setLoginCheck(phone, "reset_password")
        AiRouteHub.getInstance().build("/login/approach?login_way=ACCOUNT").navigate(context)
        val login = screens.next(LoginMethodActivity::class.java)
        login.requireViewById<GatInputView>(R.id.login_account_input).setContentText("zhangsan")
        login.requireViewById<GatInputView>(R.id.login_password_input).setContentText("Secret123")
        login.requireViewById<CheckBox>(R.id.login_protocol_check).isChecked = true
        login.requireViewById<Button>(R.id.login_button).performClick()

        startedNext()
        passSmsCode(screens.next(BindMobileActivity::class.java))
        startedNext()
        return screens.next(InitialLoginPasswordActivity::class.java)
    }

    @Test
    fun loginThatMustSetItsInitialPasswordVerifiesTheMobileSetsItAndLogsIn() {
        val initial = openInitialPassword()
        // The initial password page asks for its own SMS check before its password field shows,
        // and until that password is set, nobody is logged in.
        passSmsCode(initial)
        idleMainUntil { initial.findViewById<View>(R.id.ilPwd)?.isShown == true }
        assertFalse(LoginHelper.isLoggedIn(context))
        initial.requireViewById<GatInputView>(R.id.ilPwd).setContentText("NewPass456")
        initial.requireViewById<View>(R.id.btnNext).performClick()
        idleMainUntil { LoginHelper.isLoggedIn(context) }

        // The account login sends the MD5Util.enc of the password, so getting an access_token
        // proves the new password is the one the server now keeps.
        val req = JsonObject().apply {
            addProperty("login_name", "zhangsan"); addProperty("password", MD5Util.enc("NewPass456"))
        }
        val reply = ApiClient.getInstance().post("api/v1/passport/account_login", req, JsonObject::class.java).answer()
        assertTrue(reply.toString(), reply.has("access_token"))
    }

    @Test
    fun backFromTheInitialPasswordReturnsToVerificationEachTime() {
        val initial = openInitialPassword()
        passSmsCode(initial)
        idleMainUntil { initial.findViewById<View>(R.id.ilPwd)?.isShown == true }
        // Back from the password step shows the verification step again in the same activity,
        // rather than closing it.
        initial.onBackPressed()
        idleMainUntil { initial.requireViewById<View>(R.id.tv_verification_code).isShown }

        // the code is still filled in: 下一步 again, then back again
        initial.requireViewById<View>(R.id.btn_login).performClick()
        idleMainUntil { initial.findViewById<View>(R.id.ilPwd)?.isShown == true }
        initial.onBackPressed()
        // A second back after 下一步 must again stay on verification; the page must not finish.
        settle()
        assertFalse(initial.isFinishing)
        assertTrue(initial.requireViewById<View>(R.id.tv_verification_code).isShown)
    }

    @Test
    fun linkedMeDeepLinkOpensThePageItsUrlNames() {
        server.logInThroughApp(context, phone)
        // The link's url control parameter names the native page about_app, which MiddleActivity
        // opens before it finishes itself.
        val link = LinkProperties().apply { controlParams["url"] = "gatgive://page.gat/native?name=about_app" }
        val middle = screens.open(MiddleActivity::class.java,
            Intent(context, MiddleActivity::class.java).putExtra("lmLinkProperties", link))
        assertTrue(middle.isFinishing)
        startedNext()
        val about = screens.next(AboutGiveActivity::class.java)
        // The About page shows the version name with a V in front.
        assertEquals("V" + PackageUtil.getVersionName(context), about.requireViewById<TextView>(R.id.tvVersion).text.toString())
    }
}

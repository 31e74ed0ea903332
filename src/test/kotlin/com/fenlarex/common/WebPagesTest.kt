package com.fenlarex.common

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.common.activity.BaseWebActivity
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.home.activity.EnterpriseWelfareMallActivity
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvitro.config.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient

/** The app's web container against the stand-in: the JS bridge's user and the welfare mall's own container. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * server is read from the rule on every use, while context and screens are taken once when the
     * test instance is built.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Every test starts logged in with this number.
        server.logInThroughApp(context, "13800000000")
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    /**
     * Matches the exact text, and only in views that are shown, so hidden copies of the text do
     * not count. A view that is neither a TextView nor a ViewGroup never matches.
     */
    private fun shows(view: View, text: String): Boolean = when {
        !view.isShown -> false
        view is TextView -> view.text.toString() == text
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** The main screen after the start, with its tabs loaded. */
    private fun openMain(): Pair<MainActivity, BottomTabLayout> {
        val main = open(MainActivity::class.java)
        val tabs = main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!
        // Five children are expected once the tab list has loaded. The wait keeps later steps from
        // clicking a tab that is not there yet.
        idleMainUntil { tabs.childCount == 5 }
        return main to tabs
    }

    /** Pushes url as the app's links do and opens the web page that it starts. */
    private fun <T : BaseWebActivity> openLink(from: Activity, url: String, type: Class<T>): T {
        ConfigMessenger.push(from, url)
        // The intent the push started is taken from the shadow application's queue. Its class must
        // match type before the activity is opened with it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    @Test
    fun pageAskingTheBridgeForTheUserGetsTheLoggedInUser() {
        val (main, tabs) = openMain()
        val profile = ApiClient.getInstance().get("api/v1/my/user_profile", JsonObject::class.java).answer()
        tabs.getChildAt(4).performClick()
        idleMainUntil { shows(main.window.decorView, profile.get("name").asString) }

        val page = openLink(main, server.baseUrl() + "agreement/privacy_policy.html", WebActivity::class.java)
        val webView = shadowOf(page.webFragment!!.getWebView())
        // GATBridge.call("nativeGetUserInfo", {}, callback), as the injected script sends it
        val nativeSide = webView.getJavascriptInterface(BridgeWebView.NATIVE_NAME)
        // The bridge's call method is invoked reflectively with the method name, an empty JSON
        // argument object and the callback id cb_1.
        nativeSide.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(nativeSide, "nativeGetUserInfo", "{}", "cb_1")
        // Running the queued main-thread work lets the answer reach the web view before
        // lastEvaluatedJavascript is read.
        shadowOf(Looper.getMainLooper()).idle()
        val script = webView.lastEvaluatedJavascript
        assertTrue(script.startsWith("GATBridge._callback(\"cb_1\","))
        // Take GATBridge._callback("cb_1","{\"uid\":...}") as an example. The text after the first
        // comma, minus the trailing ")", is a JSON string literal. Parsing it gives the inner JSON
        // text, which the next line parses into the user object.
        val answer = JsonParser.parseString(script.substringAfter(",").removeSuffix(")")).asString
        val user = JsonParser.parseString(answer).asJsonObject
        assertEquals(profile.get("uid").asString, user.get("uid").asString)
        assertEquals(profile.get("name").asString, user.get("name").asString)
    }

    @Test
    fun welfareMallAddressOfTheConfigOpensInTheMallsContainer() {
        // Answering the config request first fills in enterpriseWelfareMallUrl; without it, the !!
        // below fails.
        ConfigUtils.getInstance().request().answer()
        val mallUrl = ConfigUtils.getInstance().config.enterpriseWelfareMallUrl!!
        val (main, _) = openMain()

        val mall = openLink(main, mallUrl, EnterpriseWelfareMallActivity::class.java)
        // Passes once the mall's web view has loaded exactly the configured address.
        idleMainUntil { shadowOf(mall.webFragment!!.getWebView()).lastLoadedUrl == mallUrl }
    }
}

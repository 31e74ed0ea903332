/*
 * Opens the AI assistant's chat, its style picker and the assistant-manager authorisation page
 * through their routes under Robolectric, after logging in through the app. openRoute navigates a
 * route, checks which activity it started and opens that activity with the rule's screens. Each
 * test then drives the views by clicks and typed text and runs the main looper until the server's
 * answers show. The text helper searches a view tree for an exact string, and tests climb from the
 * found text to the nearest view with a click listener before clicking. The authorisation test
 * carries the verify page's result back to the asking page by hand.
 */
package com.fenlarex.jalvitro.assistant

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.assistant.AssistantManagerAuthActivity
import com.fenlarex.jalvitro.assistant.activity.AIGuideActivity
import com.fenlarex.jalvitro.assistant.activity.AssistantMainActivity
import com.fenlarex.jalvitro.assistant.entities.response.AIStylesCollection
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.mine.activity.AllAssetsDetailsActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.shownViews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.FestivalStyleCache
import unnamed.RouteNavigator

/** The AI assistant's chat, its style page and the authorisation of an assistant manager, by their routes. */
@RunWith(RobolectricTestRunner::class)
class AssistantPagesTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"
    /**
     * Opens activities from intents; openRoute and the authorisation test use it.
     */
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Every test starts logged in as this phone; the authorisation test relies on it to get an
        // SMS code for the same number.
        server.logInThroughApp(context, phone)
    }

    @Test
    fun twoMessagesInARowEachGetTheAssistantsReply() {
        // Location allowed: the AMap stand-in's failed fix must not end the chat.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val chat = openRoute(AiRouteHub.getInstance().build("/main/ai_assistant"), AssistantMainActivity::class.java)
        val list = chat.findViewById<View>(R.id.recyclerView)!!
        // Waits for the chat's greeting before typing, so the list is already filled when the
        // first question goes in.
        idleMainUntil { text(list, "你好，我是你的智能助手，有什么可以帮你？") != null }

        val input = chat.findViewById<EditText>(R.id.etInput)!!
        // Each question gets its reply before the next is sent, so a second message in a row must
        // be answered as well.
        for (question in listOf("明天天气怎么样", "今天吃什么")) {
            assertTrue(input.isShown)
            input.setText(question)
            // The editor's send action sends the question, as the keyboard's send key would, with
            // no button click.
            input.onEditorAction(EditorInfo.IME_ACTION_SEND)
            // The reply quotes the question, so each wait matches only its own answer.
            idleMainUntil { text(list, "收到：「$question」，我还在学习中，稍后为你解答～") != null }
            assertNotNull(text(list, question))
        }
        // No in-progress line may remain once both replies are in.
        assertNull(text(list, "正在思考…"))
        assertFalse(chat.isFinishing)
    }

    @Test
    fun theRecommendedAppOpensItsPage() {
        val chat = openRoute(AiRouteHub.getInstance().build("/main/ai_assistant"), AssistantMainActivity::class.java)
        idleMainUntil { text(chat.findViewById(R.id.recyclerView)!!, "你好，我是你的智能助手，有什么可以帮你？") != null }
        // Opens the attachment panel, whose app list loads asynchronously.
        chat.findViewById<View>(R.id.ivMore)!!.performClick()
        val apps = chat.findViewById<View>(R.id.flAttach)!!
        idleMainUntil { text(apps, "我的福利") != null }
        var app: View = text(apps, "我的福利")!!
        // The text itself has no click listener; walking up its parents reaches the item view that
        // has one.
        while (!app.hasOnClickListeners()) app = app.parent as View
        app.performClick()
        // Takes the intent the app item started; the safe calls turn a missing intent into a
        // failed assertion.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AllAssetsDetailsActivity::class.java.name, intent?.component?.className)
    }

    @Test
    fun theChatComesBackWhenTheSystemRecreatesItWithTheEmojiOrTheAppPanelOpen() {
        val chat = openRoute(AiRouteHub.getInstance().build("/main/ai_assistant"), AssistantMainActivity::class.java)
        idleMainUntil { text(chat.findViewById(R.id.recyclerView)!!, "你好，我是你的智能助手，有什么可以帮你？") != null }
        // as on a rotation: the system makes the page again and restores the open panel's fragment
        for (panel in listOf(R.id.rlFace, R.id.ivMore)) {
            // Looked up again each round, since recreate replaces the activity and the earlier
            // views are gone.
            val button = shownViews().first { it.id == panel }
            button.performClick()
            (button.context as Activity).recreate()
            // Runs pending work so that the recreated page and its restored panel exist before the
            // next lookup.
            settle()
        }
        // After both recreations the chat's input is shown again.
        assertTrue(shownViews().any { it.id == R.id.etInput })
    }

    @Test
    fun aChosenStyleIsSaved() {
        val page = openRoute(AiRouteHub.getInstance().build("/main/ai_style_pick"), AIGuideActivity::class.java)
        idleMainUntil { text(page.window.decorView, "沉稳") != null }
        var card: View = text(page.window.decorView, "沉稳")!!
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        page.findViewById<View>(R.id.btnEnter)!!.performClick()
        idleMainUntil { page.isFinishing }

        // The styles are read back from the server, so the choice must have been sent, not only
        // held on the page.
        val styles = ApiClient.getInstance().get("api2/v1/ai/user/styles", AIStylesCollection::class.java).answer()
        // single fails unless exactly one style is marked selected.
        assertEquals("沉稳", styles.styles.single { it.isSelectedFlag() }.name)
        // Saving also fills the local style cache with the chosen style's colour.
        assertEquals("#3366CCFF", FestivalStyleCache.getStyleEntity(context)!!.dialogTextBgColor)
    }

    @Test
    fun theManagerAuthorisationPageVerifiesAndAuthorises() {
        val page = openRoute(
            AiRouteHub.getInstance().build("/manager/verification").withString("assistant_id", "7"),
            AssistantManagerAuthActivity::class.java
        )
        // The page first asks for identity verification by starting DispatchVerifyActivity for a
        // result.
        idleMainUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(page).nextStartedActivityForResult
        assertEquals(DispatchVerifyActivity::class.java.name, asked.intent.component?.className)

        val verify = screens.open(DispatchVerifyActivity::class.java, asked.intent)
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        val sms = verify.supportFragmentManager.fragments.first { it is ManualVerifyFragment }
        sms.requireView().requireViewById<TextView>(R.id.tvGetCode).performClick()
        idleMainUntil { server.lastCaptcha(phone) != null }
        // Typing the code alone, with no submit click, is enough for the verify page to check it
        // and close.
        sms.requireView().requireViewById<EditText>(R.id.etCode).setText(server.lastCaptcha(phone))
        idleMainUntil { verify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)

        // The verify page's result code and data are handed to the asking page with the request
        // intent, as the system would on return.
        shadowOf(page).receiveResult(asked.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        idleMainUntil { page.isFinishing }
        // The success toast is the last one shown once the page closes.
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast())
    }

    private fun <T : Activity> openRoute(route: RouteNavigator.Builder, type: Class<T>): T {
        route.navigate(context)
        // Takes the intent the route started; the !! below fails if it names no component.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return screens.open(type, intent)
    }

    /**
     * Depth-first search that checks the root first, then the children in order, and returns the
     * first exact match. It returns null when no TextView matches.
     */
    private fun text(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) text(root.getChildAt(i), text)?.let { return it }
        return null
    }
}

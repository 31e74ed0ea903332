package com.fenlarex.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.home.activity.HomeMultiAssetAreaActivity
import com.fenlarex.home.activity.SearchActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.logInThroughApp
import com.jalvitro.config.ConfigUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Search and the multi-asset exchange area against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomePagesTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        login("13800000000")
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    /**
     * Polls for up to 15 seconds of wall time. Each round runs 20 ms of main-looper time, then
     * sleeps 10 ms of real time so work off the main thread can finish. The final assert fails the
     * test if done is still false.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun shows(page: Activity, text: String): Boolean = shows(page.window.decorView, text)

    /**
     * Matches a substring and checks no visibility, so a hidden view holding the text still
     * counts.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString().contains(text) -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun typingAWordSuggestsItsProductsAndSearchingShowsTheProductsFound() {
        val page = open(SearchActivity::class.java, Intent(context, SearchActivity::class.java).putExtra("scene", "1"))
        val input = page.findViewById<EditText>(R.id.etContent)!!
        input.setText("咖啡")
        // no app is called so: the suggestions show, with no error
        waitFor { shows(page, "咖啡 月卡") }
        // A null latest toast means no error message was shown while the suggestions loaded.
        assertNull(ShadowToast.getTextOfLatestToast())
        // The IME search action runs the search itself, and the same product text is then expected
        // among the results.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shows(page, "咖啡 月卡") }
    }

    @Test
    fun multiAssetAreaRouteShowsTheExchangeZone() {
        // type=2 in the query reaches the activity; the assert below reads it back as page.type.
        AiRouteHub.getInstance().build("/home/multi_asset_area?type=2").navigate(context)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeMultiAssetAreaActivity::class.java.name, intent.component!!.className)
        val page = open(HomeMultiAssetAreaActivity::class.java, intent)
        assertEquals(2, page.type)
        waitFor { shows(page, "兑换专区") }
    }

    @Test
    fun voiceSearchFollowsItsOwnFlagNotTheStepCounters() {
        server.setStepCounterOn(true)
        ConfigUtils.getInstance().request().answer()
        try {
            val page = open(SearchActivity::class.java, Intent(context, SearchActivity::class.java).putExtra("scene", "1"))
            // pressing the press-to-talk button opens no voice prompt
            page.findViewById<View>(R.id.btnTouchSpeak)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            assertEquals(View.GONE, page.findViewById<View>(R.id.llVoiceSearch)!!.visibility)
        } finally {
            // Restored in finally so a failed assert does not leave the flag on for later tests.
            server.setStepCounterOn(false)
            ConfigUtils.getInstance().request().answer()
        }
    }

    @Test
    fun collapsedExchangeZoneShowsTwoRowsOfAppsUntilExpanded() {
        AiRouteHub.getInstance().build("/home/multi_asset_area?type=2").navigate(context)
        val page = open(HomeMultiAssetAreaActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The wait makes sure the list has been drawn before the next item is checked as not
        // shown.
        waitFor { shows(page, "应用153") }
        assertFalse(shows(page, "应用154"))
        page.findViewById<View>(R.id.expandLayout)!!.performClick()
        // Checked right after the click with no idling, so expanding must show the remaining items
        // at once.
        assertTrue(shows(page, "应用154"))
    }

    /**
     * Called by setUp before each test.
     */
    private fun login(phone: String) = server.logInThroughApp(context, phone)
}

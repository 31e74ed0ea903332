/*
 * Checks, under Robolectric, that a logged-in user's main screen gets its tab list and unread
 * count through MainPresenter, and that a bottom tab bar inflated from that list switches tabs.
 * The rule supplies the server and context, and setUp logs in through the real ApiClient before
 * each test. The test records the presenter's two callbacks in a view that only stores them and
 * runs the main looper until both have arrived. It then checks the recorded data and the server's
 * request log. Finally it builds the tab bar by hand and checks its titles, colours and checked
 * positions.
 */
package com.fenlarex.home.presenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenlarex.R
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.mine.entities.MessageUnreadNumEntity
import com.fenlarex.mine.entities.resp.Page
import com.fenlarex.mine.entities.resp.SurveyDataEntity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.view.bottomtab.BottomTabItem
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ApiClient
import unnamed.ErrorCallback
import unnamed.HomeThemeCache
import unnamed.LifecycleDelegate
import unnamed.LoadingHelper
import unnamed.MainContract
import unnamed.PngAnimationDrawable
import unnamed.StateView
import unnamed.TokenManager
import unnamed.TrackEventListener

/**
 * The main screen's tabs for a logged-in user: the enterprise's tab list comes from the backend
 * (through the real Application's network layer), and the bottom tab bar built from it switches
 * between the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, so the server is read from the rule at each use; context, by contrast, is read
     * once when the test instance is built.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    /**
     * The same number logs in and receives the unread count, so both calls concern one account.
     */
    private val phone = "13800000000"

    /**
     * Implements MainContract.MainView only to record what the presenter delivers: onTabsLoaded
     * and onUnreadCountChanged store their arguments, the other callbacks do nothing, the helper
     * getters return null, and isActive returns true.
     */
    private class RecordingView(private val ctx: Context) : MainContract.MainView {
        var tabs: List<Page>? = null
        /**
         * Starts true, so the later assertFalse passes only if onTabsLoaded set it to false.
         */
        var onlyFourTab = true
        /**
         * Starts at 0, so the expected 1001 can only come from onTabsLoaded.
         */
        var type = 0
        var unread: MessageUnreadNumEntity? = null

        override fun onTabsLoaded(tabs: List<Page>, onlyFourTab: Boolean, type: Int) {
            this.tabs = tabs; this.onlyFourTab = onlyFourTab; this.type = type
        }
        override fun onUnreadCountChanged(item: MessageUnreadNumEntity) { unread = item }
        override fun updateTabImage(type: String, cachePath: String) {}
        override fun initTabIcon(type: String, bannerUrl: String) {}
        override fun showLaunchImage(url: String) {}
        override fun hideLaunchImage() {}
        override fun setPendingUrl(url: String) {}
        override fun setTabBarColor(color: String) {}
        override fun showSurveyPopup(entity: SurveyDataEntity) {}
        override fun getPageHelper(): StateView? = null
        override fun getLoadingHelper(): LoadingHelper? = null
        override fun getContext(): Context = ctx
        override fun getCustomizeErrorHandler(): ErrorCallback? = null
        override fun getErrorHandler(): ErrorCallback? = null
        override fun isActive(): Boolean = true
        override fun getLifecycleDelegate(): LifecycleDelegate? = null
        override fun getTrackHelper(): TrackEventListener? = null
    }

    @Before
    fun setUp() {
        login()
    }

    /**
     * Logs in as the app does: it asks for a login code for the phone, reads back the code the
     * server recorded, exchanges phone and code for a login result, and saves its login token as
     * the refresh token.
     */
    private fun login() {
        val captcha = JsonObject().apply {
            addProperty("phone", phone); addProperty("type", 1); addProperty("business_type", 1)
        }
        // The response is ignored; the call only makes the server store a code under the phone for
        // lastCaptcha to return.
        ApiClient.getInstance().post("api/v1/captcha/phone/login_verify_code", captcha, JsonObject::class.java).answer()
        val req = JsonObject().apply { addProperty("phone", phone); addProperty("code", server.lastCaptcha(phone)) }
        val entity = ApiClient.getInstance()
            .postJson("api/v2/passport/verify_and_login", req, LoginResultEntity::class.java).answer()
        TokenManager.getInstance().saveRefreshToken(context, entity.getLoginToken()!!)
    }

    @Test
    fun tabsFromBackendBuildTheTabBarThatSwitchesTabs() {
        val view = RecordingView(context)
        val presenter = MainPresenter(view)
        // Set before the calls, so the 3 checked below can only come from the server's answer.
        server.setUnreadCount(phone, 3)

        // The 1001 passed here is expected back as the type argument of onTabsLoaded.
        presenter.loadHomeTabIcon(1001)
        presenter.loadUnreadMessages()
        // Both calls answer asynchronously; the looper runs until both recorded fields are set, so
        // no assertion reads a value not yet delivered.
        idleMainUntil { view.tabs != null && view.unread != null }

        val tabs = view.tabs!!
        assertEquals(listOf("home", "workplace", "workbench", "mall", "mine"), tabs.map { it.type })
        // Five tabs arrived, and the view is told it does not have only four.
        assertFalse(view.onlyFourTab)
        assertEquals(1001, view.type)
        assertEquals(server.baseUrl() + "agreement/workbench.html", tabs[2].linkUrl)
        assertTrue(HomeThemeCache.getTheme("mine") != null)
        assertEquals(3, view.unread!!.unreadNum)
        assertTrue(view.unread!!.hasRedDotIcon())
        // Each entry in the server's request log is split on spaces and its second field compared
        // with HOME_ICON_URL. An entry of the form "GET <path>" passes only if the path equals it
        // exactly.
        assertTrue(server.requests().any { it.split(" ")[1] == MainPresenter.HOME_ICON_URL })

        // the tab bar, built as the main screen builds it
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.activity_main)
        val tabLayout = activity.requireViewById<BottomTabLayout>(R.id.btl_main_tab)
        // One item per loaded tab in backend order, so a child index in the bar equals the index
        // in tabs; only item 0 starts checked.
        tabs.forEachIndexed { i, page ->
            val item = LayoutInflater.from(activity).inflate(R.layout.view_main_bottom_tab_item, null) as BottomTabItem
            // The !! requires every page from the backend to carry an icon.
            item.setTitleText(page.icon!!.i18nName)
            item.setTabAnimationRes(activity, R.drawable.anim_home_tab_unselected, R.drawable.anim_home_tab_selected)
            item.setTabChecked(i == 0, false)
            tabLayout.addView(item)
        }
        // Position 3 is the mall tab, whose checked image the last part of the test replaces.
        tabLayout.setTriggerToTopItemPosition(3)
        tabLayout.addViewFinish()
        val checked = mutableListOf<Int>()
        // The listener is attached only after the bar is finished, so the initial check of item 0
        // is not recorded and checked holds only the clicks below.
        tabLayout.setOnTabCheckedListener { checked.add(it) }

        fun title(i: Int) = tabLayout.getChildAt(i).requireViewById<TextView>(R.id.tv_title)
        // the app's language is the system's (English here): the tabs show their English names
        assertEquals(listOf("Home", "Office", "Workbench", "Discover", "Me"), (0 until 5).map { title(it).text.toString() })

        tabLayout.getChildAt(4).performClick()
        tabLayout.getChildAt(1).performClick()
        assertEquals(listOf(4, 1), checked)
        // Only the tab clicked last carries this colour; the earlier-clicked tab 4 and the
        // never-clicked tab 0 must not.
        val checkedColor = Color.parseColor("#FF6600")
        assertEquals(checkedColor, title(1).currentTextColor)
        assertTrue(title(4).currentTextColor != checkedColor)
        assertTrue(title(0).currentTextColor != checkedColor)

        // the mall tab's raise arrow is the animated PNG from assets
        tabLayout.getChildAt(3).performClick()
        tabLayout.setTabCheckedImage(3, R.drawable.main_tab_market_to_top)
        val icon = tabLayout.getChildAt(3).requireViewById<ImageView>(R.id.iv_icon)
        // The cast fails unless the checked image set above became a PngAnimationDrawable.
        val arrow = icon.drawable as PngAnimationDrawable
        assertEquals(3, arrow.frameCount)
        // The mall click appended 3 after the earlier clicks 4 and 1.
        assertEquals(listOf(4, 1, 3), checked)
    }
}

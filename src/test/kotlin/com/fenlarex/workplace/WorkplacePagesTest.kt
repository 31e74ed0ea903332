/*
 * Exercises the workplace screens: two bottom tabs of MainActivity, WorkRecommendFragment built
 * from JSON parsed with Gson, and the education route. Each test logs in first. It then waits with
 * idleMainUntil until shown text or a loaded URL appears, since content arrives from the server
 * asynchronously. Fragments are hosted either in MainActivity or in a bare AppCompatActivity
 * through commitNow, so they are attached before the waits start.
 */
package com.fenlarex.workplace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import com.fenlarex.R
import com.fenlarex.common.web.ui.WebFragment
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.fenlarex.workbench.fragment.WorkbenchFragment
import com.fenlarex.workplace.entities.WorkPlaceEntity
import com.fenlarex.workplace.fragment.WorkRecommendFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The workplace and workbench tabs, the workplace recommendations and the education zone against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkplacePagesTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        server.logInThroughApp(context, "13800000000")
    }

    /**
     * Builds through screens so the rule closes the page after the test.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    /**
     * Visibility is checked first, so a hidden subtree never matches. This is what lets the news
     * tab test prove that the first tab's content is gone from view.
     */
    private fun shows(view: View, text: String): Boolean = when {
        !view.isShown -> false
        view is TextView -> view.text.toString() == text
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Waits for all five tabs before clicking index, since the bar is filled after the activity is
     * set up.
     */
    private fun openMainTab(index: Int): MainActivity {
        val main = open(MainActivity::class.java)
        val tabs = main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!
        idleMainUntil { tabs.childCount == 5 }
        tabs.getChildAt(index).performClick()
        return main
    }

    /**
     * Collects fragments depth-first through each child manager, because the WebFragment sits
     * inside WorkbenchFragment's own manager rather than the activity's.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    @Test
    fun workplaceTabShowsTheTabsTheStandInServes() {
        val main = openMainTab(1)
        // Passes once both tab titles that the server serves for the workplace tab are shown.
        idleMainUntil { shows(main.window.decorView, "企业文化") && shows(main.window.decorView, "会议") }
    }

    @Test
    fun workbenchTabLoadsItsPage() {
        val main = openMainTab(2)
        val web = { allFragments(main.supportFragmentManager).filterIsInstance<WorkbenchFragment>().firstOrNull()
            ?.let { allFragments(it.childFragmentManager).filterIsInstance<WebFragment>().firstOrNull() }?.getWebView() }
        // web() stays null until both fragments exist; the check passes once the workbench's
        // WebView has loaded the server's workbench page.
        idleMainUntil { web()?.let { shadowOf(it).lastLoadedUrl } == server.baseUrl() + "agreement/workbench.html" }
    }

    @Test
    fun recommendationsShowTheirNewsAndAnotherTabLoadsItsNewsFromTheStandIn() {
        // The type 1 list carries its items inline, while the type 2 list has none, so selecting
        // the second tab has to fetch its news.
        val entity = Gson().fromJson("""{"my_work": {"section_title": "我的工作", "news": {"title": "职场动态",
            "news_lists": [{"title": "表扬", "news_type": 1, "news_infos": [{"name": "张三", "commend_title": "服务之星",
            "comment": "客户回访满意度第一", "from_user": "李四"}]}, {"title": "公告", "news_type": 2}]}}}""",
            WorkPlaceEntity::class.java)
        val host = open(AppCompatActivity::class.java)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WorkRecommendFragment.create(entity)).commitNow()
        val page = host.window.decorView
        idleMainUntil { shows(page, "职场动态") && shows(page, "服务之星") }

        val newsTabs = page.findViewById<TabLayout>(R.id.newsTabs)!!
        // Selecting the second tab loads its news; 放假通知 must appear, and the first tab's 服务之星 must
        // no longer be shown.
        newsTabs.getTabAt(1)!!.select()
        idleMainUntil { shows(page, "放假通知") }
        assertTrue(!shows(page, "服务之星"))
    }

    @Test
    fun recommendationsPageStateCanBeSavedWhenTheAppGoesToTheBackground() {
        // A smaller entity than in the previous test, without section_title, from_user or a second
        // list.
        val entity = Gson().fromJson("""{"my_work": {"news": {"title": "职场动态", "news_lists": [{"title": "表扬",
            "news_type": 1, "news_infos": [{"name": "张三", "commend_title": "服务之星", "comment": "客户回访满意度第一"}]}]}}}""",
            WorkPlaceEntity::class.java)
        val host = open(AppCompatActivity::class.java)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WorkRecommendFragment.create(entity)).commitNow()
        idleMainUntil { shows(host.window.decorView, "服务之星") }
        // as the system keeps a page's state when it goes to the background: saved, then written to a Parcel
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(host, it) }
        // writeBundle throws if the saved state holds a value a Parcel cannot take, so the test
        // passes only when everything the page saved can be parcelled.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    @Test
    fun educationZoneRouteShowsTheEducationZone() {
        // The route must resolve to EduInfoActivity, whose page must then show 教育专区 and 职场技能 once
        // loaded.
        AiRouteHub.getInstance().build("/workspace/education").navigate(context)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EduInfoActivity::class.java.name, intent.component!!.className)
        val page = open(EduInfoActivity::class.java, intent).window.decorView
        idleMainUntil { shows(page, "教育专区") && shows(page, "职场技能") }
    }
}

package com.fenlarex.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.fenlarex.R
import com.fenlarex.jalvitro.cms.ui.HomeCMSFragment
import com.fenlarex.common.activity.TwoFloorWebActivity
import com.fenlarex.common.web.ui.WebFragment
import com.fenlarex.home.activity.AllAppActivity
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.home.activity.SearchActivity
import com.fenlarex.home.fragment.DefaultHomeFragment
import com.fenlarex.home.fragment.HomeFragment
import com.fenlarex.home.popup.ui.AuthAssistantFragment
import com.fenlarex.home.popup.ui.BadgeWindowFragment
import com.fenlarex.home.popup.ui.BirthdayBlessingFragment
import com.fenlarex.home.popup.ui.DotLottieAnimFragment
import com.fenlarex.home.popup.ui.EnterpriseAnnouncementFragment
import com.fenlarex.home.popup.ui.ImageBlessingFragment
import com.fenlarex.home.popup.ui.ImageTextBlessingFragment
import com.fenlarex.home.popup.ui.ImgWindowFragment
import com.fenlarex.home.popup.ui.OperationWindowFragment
import com.fenlarex.home.popup.ui.SystemNotificationFragment
import com.fenlarex.home.popup.ui.WelfareBlessingFragment
import com.fenlarex.home.popup.ui.VideoOperationWindowFragment
import com.fenlarex.jalvitro.assistant.activity.AssistantMainActivity
import com.fenlarex.homepage.ui.DfHomePageFragment
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.server.StandInRule
import com.fenlarex.server.assertNoCrash
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.youth.banner.Banner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import unnamed.ProfileManager

/** The home tab against the stand-in: floors and templates, popups and the tour, all apps, the second floor, reloads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeTabTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Clearing first keeps a profile stored by an earlier test from leaking into this one.
        ProfileManager.getInstance().clear(context)
        SpUtilsForGive.putBoolean(context, "is_user_agree_agreementcom.fenlarex", true)
        // The first-start key carries the app's version name, so this flag is stored per version.
        SpUtilsForGive.putBoolean(context, "app_if_first_start" + PackageUtil.getVersionName(context), false)
        SpUtilsForGive.putBoolean(context, "key_of_is_showed_workbench_guide", true)
        server.logInThroughApp(context, "13800000000")
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    private fun waitFor(done: () -> Boolean) {
        // Allows up to 15 seconds of wall time, with 20 ms of looper time and 10 ms of real sleep
        // per round. The final assert fails the test on timeout.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Requires VISIBLE on each view on the way down from the given root, not on that root's
     * parents, and matches a substring.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is TextView && view.text.toString().contains(text) -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Searches depth-first, the root itself first and then the children in order, and returns the
     * first view of the type or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /**
     * Returns null until HomeFragment is attached and has a visible child other than
     * HomeCMSFragment. The tests therefore poll it rather than reading it once.
     */
    private fun homePage(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.firstOrNull { it is HomeFragment }
            ?.childFragmentManager?.fragments?.firstOrNull { it.isVisible && it !is HomeCMSFragment }

    /**
     * Peeks without taking the intent off the queue, so openStarted can still take it with
     * nextStartedActivity.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

    @Test
    fun homeTabShowsTheFloorsWithABannerAndARecommendation() {
        // Sets two middle banners with empty links, and the banner's pager is expected to hold
        // exactly those two pages.
        server.setHomeFloors("1", """[{"key":"middle_banners","title":"","status":1,"values":[
            {"id":1,"img_url":"${server.baseUrl()}gfs/b1.png","link_url":"","img_w":690,"img_h":180},
            {"id":2,"img_url":"${server.baseUrl()}gfs/b2.png","link_url":"","img_w":690,"img_h":180}]}]""", null, null)
        val main = open(MainActivity::class.java)
        // The recommendation text is the sign that the page has loaded.
        waitFor { homePage(main)?.view?.let { shows(it, "精选好物") } == true }
        val page = homePage(main)!!
        assertTrue(page is DefaultHomeFragment)
        val banner = find(page.requireView(), Banner::class.java)!!
        assertEquals(2, find(banner, ViewPager::class.java)!!.adapter!!.count)
        assertTrue(shows(page.requireView(), "通讯录"))
        // the floors start under the header, and the AI entry shows its avatar (the fallback picture)
        assertTrue(page.requireView().findViewById<View>(R.id.recyclerView)!!.top >= page.requireView().findViewById<View>(R.id.appBar)!!.bottom)
        val avatar = page.requireView().findViewById<ImageView>(R.id.ivAssistants)!!
        waitFor { avatar.isShown && avatar.width > 0 && avatar.drawable != null }
        assertEquals(1f, page.requireView().findViewById<View>(R.id.clAiArea)!!.alpha)
        // the AI avatar opens the assistant's chat that the entry's greeting links to
        waitFor { avatar.hasOnClickListeners() }
        avatar.performClick()
        waitFor { nextStarted()?.component?.className == AssistantMainActivity::class.java.name }
    }

    @Test
    fun choosingATabByNameAfterAWorkbenchWithNoLinkShowsThatTab() {
        // Five tab pages go in, each with an empty last field, yet only four tabs are expected
        // below.
        server.setTabPages(listOf(arrayOf("home", "首页", "Home", ""), arrayOf("workplace", "办公", "Office", ""),
            arrayOf("workbench", "工作台", "Workbench", ""), arrayOf("mall", "发现", "Discover", ""), arrayOf("mine", "我的", "Me", "")))
        val main = open(MainActivity::class.java)
        waitFor { main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!.childCount == 4 }
        // The tab is chosen by its key, mall, not by its position.
        MainActivity.sendSetTab(context, "mall")
        val pager = main.findViewById<ViewPager2>(R.id.gvp_main)!!
        // Waits for the pager to leave the first tab before checking where it landed.
        waitFor { pager.currentItem != 0 }
        // the workbench tab is left out, so 发现 is the third of the four tabs shown
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun aDongfengEnterpriseGetsItsTemplateWithItsTopBanners() {
        // With this enterprise profile, the home page must be DfHomePageFragment rather than
        // DefaultHomeFragment.
        server.setEnterpriseProfile("1", 3, false)
        server.setHomeFloors("1", """[{"key":"top_banners","title":"","status":1,"values":[
            {"id":1,"img_url":"${server.baseUrl()}gfs/t1.png","link_url":"","img_w":750,"img_h":300}]}]""", null, null)
        val main = open(MainActivity::class.java)
        // The banner appears only after the floors load, so it also serves as the sign that the
        // page is ready.
        waitFor { homePage(main)?.view?.let { find(it, Banner::class.java) } != null }
        assertTrue(homePage(main) is DfHomePageFragment)
        assertTrue(shows(homePage(main)!!.requireView(), "通讯录"))
        // the enterprise's name is drawn dark on the light page, with one search and one scan
        val header = homePage(main)!!.requireView()
        assertTrue(header.findViewById<TextView>(R.id.companyName)!!.currentTextColor != Color.WHITE)
        assertEquals(View.GONE, header.findViewById<View>(R.id.searchIcon)!!.visibility)
        // the floating AI tip shows its greeting on a card; its × folds it to the avatar alone, with no card left beside it
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        val tips = home.findViewById<TextView>(R.id.tvAiTips)!!
        waitFor { tips.isShown && tips.text.isNotEmpty() }
        val entry = home.findViewById<View>(R.id.llAiEntry)!!
        assertTrue(card(entry))
        home.findViewById<View>(R.id.ivAiClose)!!.performClick()
        assertTrue(entry.isShown && !tips.isShown && !card(entry))
    }

    /**
     * True when the view is VISIBLE and it, or a VISIBLE descendant reached through VISIBLE
     * parents, has a background. The test uses it to tell whether the tip's card is still drawn.
     */
    private fun card(view: View): Boolean = view.visibility == View.VISIBLE &&
        (view.background != null || view is ViewGroup && (0 until view.childCount).any { card(view.getChildAt(it)) })

    @Test
    fun aTopTwoBottomThreeFloorWithoutATitleShowsItsPictures() {
        server.setEnterpriseProfile("1", 3, false)
        // joinToString's default separator ", " gives five objects, f1.png to f5.png, for the
        // values array below.
        val pictures = (1..5).joinToString { "{\"img_url\":\"${server.baseUrl()}gfs/f$it.png\",\"link_url\":\"\"}" }
        server.setHomeFloors("1", """[{"key":"customized","title":"","status":1,"template_type":4,"values":[$pictures]}]""", null, null)
        val main = open(MainActivity::class.java)
        // Waits until the view image5 has a drawable.
        waitFor { homePage(main)?.view?.findViewById<ImageView>(R.id.image5)?.drawable != null }
    }

    @Test
    fun aLeftTwoRightOneFloorWithATitleShowsTheTitleAndItsPictures() {
        server.setEnterpriseProfile("1", 3, false)
        val pictures = (1..3).joinToString { "{\"img_url\":\"${server.baseUrl()}gfs/f$it.png\",\"link_url\":\"\"}" }
        server.setHomeFloors("1", """[{"key":"customized","title":"精选活动","status":1,"template_type":3,"values":[$pictures]}]""", null, null)
        val main = open(MainActivity::class.java)
        waitFor { homePage(main)?.view?.findViewById<ImageView>(R.id.image3)?.drawable != null }
        assertTrue(shows(homePage(main)!!.requireView(), "精选活动"))
        waitFor { (1..3).all { n -> server.requests().any { "gfs/f$n.png" in it } } }
    }

    @Test
    fun theHomeTabStaysWhenItsPopupsCannotBeLoaded() {
        // Stopping the server first makes every request the home tab sends fail, the popup
        // requests included.
        server.stop()
        assertNoCrash {
            val main = open(MainActivity::class.java)
            settle()
            // The activity must stay open and show a visible HomeFragment.
            assertTrue(!main.isFinishing && main.supportFragmentManager.fragments.any { it is HomeFragment && it.isVisible })
        }
    }

    @Test
    fun firstStartShowsTheTabsTourThenThePopupStoredInTheStandIn() {
        server.addPopup("年终福利", "福利已发放", "home/popup_1.html")
        val main = open(MainActivity::class.java)
        val container = main.findViewById<ViewGroup>(R.id.container)!!
        // The tour is a GatGuideView added somewhere under container once the page loads, hence
        // the wait.
        waitFor { find(container, GatGuideView::class.java) != null }
        val tour = find(container, GatGuideView::class.java)!!
        assertTrue(shows(tour, "首页"))
        // Four clicks on next must end the tour, since the check below requires the view to be
        // gone.
        repeat(4) { tour.findViewById<View>(R.id.tvGuideNext)!!.performClick() }
        // The popup stored above must show as OperationWindowFragment, the tag that popupShown
        // looks for.
        waitFor { popupShown(main.supportFragmentManager) }
        assertTrue(find(container, GatGuideView::class.java) == null)
    }

    @Test
    fun aPopupWithAVideoPlaysItAfterTheTour() {
        server.addPopup("新品发布", "", "", "home/popup_2.mp4")
        // ShadowMediaPlayer only prepares data sources registered beforehand. This one is 3000 ms
        // long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "home/popup_2.mp4"), ShadowMediaPlayer.MediaInfo(3000, 0))
        val main = open(MainActivity::class.java)
        val container = main.findViewById<ViewGroup>(R.id.container)!!
        waitFor { find(container, GatGuideView::class.java) != null }
        repeat(4) { find(container, GatGuideView::class.java)!!.findViewById<View>(R.id.tvGuideNext)!!.performClick() }
        // Popup dialogs are tagged with this prefix followed by the fragment's class name.
        val tag = "HomePopupWindowPrefix_" + VideoOperationWindowFragment::class.java.name
        waitFor { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        val popup = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        waitFor { find(popup, StyledPlayerView::class.java)?.player?.playbackState == Player.STATE_READY }
        assertEquals(View.VISIBLE, find(popup, StyledPlayerView::class.java)!!.visibility)
        // it starts muted; the mute button turns its sound on
        popup.findViewById<View>(R.id.ivMuteStatus)!!.performClick()
        // The player's MediaPlayer is read from its mediaPlayer field by reflection, to check the
        // volume the button set.
        val sound = ReflectionHelpers.getField<MediaPlayer>(find(popup, StyledPlayerView::class.java)!!.player, "mediaPlayer")
        assertEquals(1f, shadowOf(sound).leftVolume, 0f)
    }

    @Test
    fun eachKindOfPopupShowsInTurnWithItsTextOrItsImage() {
        // {fields, the page PopupHelper picks, its text shown or null for an image-only kind}. Two kinds
        // can't run under Robolectric: the job anniversary (5/2/2; its GIFs decode to AnimatedImageDrawable
        // only on a phone) and the enterprise badge (7; stars that restart from onAnimationEnd never let the
        // looper idle)
        val kinds = listOf(
            Triple("""{"type":1}""", OperationWindowFragment::class.java, null),
            Triple("""{"type":2,"content":"获得勋章"}""", BadgeWindowFragment::class.java, "获得勋章"),
            Triple("""{"type":3,"title":"企业公告","sub_title":"周五放假"}""", EnterpriseAnnouncementFragment::class.java, "周五放假"),
            Triple("""{"type":4,"title":"系统通知","content":"版本更新"}""", SystemNotificationFragment::class.java, "系统通知"),
            Triple("""{"type":5,"display_mode":1,"title":"张三","content":"生日快乐","link_path":"home/bless.html"}""", ImageTextBlessingFragment::class.java, "生日快乐"),
            Triple("""{"type":5,"display_mode":2,"bless_type":1}""", BirthdayBlessingFragment::class.java, null),
            Triple("""{"type":5,"display_mode":2,"bless_type":3,"title":"王五"}""", DotLottieAnimFragment::class.java, null),
            Triple("""{"type":5,"display_mode":3}""", ImageBlessingFragment::class.java, null),
            Triple("""{"type":5,"display_mode":4,"title":"福利到账"}""", WelfareBlessingFragment::class.java, "福利到账"),
            Triple("""{"type":6,"title":"助手授权"}""", AuthAssistantFragment::class.java, "助手授权"),
            Triple("""{"type":8}""", ImgWindowFragment::class.java, null))
        // Popups are stored in list order, and the loop below expects them to show in that same
        // order, one at a time.
        kinds.forEach { server.addPopup(it.first) }
        val main = open(MainActivity::class.java)
        val container = main.findViewById<ViewGroup>(R.id.container)!!
        waitFor { find(container, GatGuideView::class.java) != null }
        repeat(4) { find(container, GatGuideView::class.java)!!.findViewById<View>(R.id.tvGuideNext)!!.performClick() }
        kinds.forEachIndexed { i, (_, type, text) ->
            val tag = "HomePopupWindowPrefix_" + type.name
            // Each kind's dialog is found by its tag and must be showing before its content is
            // checked.
            waitFor { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
            val popup = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            when {
                text != null -> waitFor { shows(popup.requireView(), text) }
                type == DotLottieAnimFragment::class.java ->
                    waitFor { popup.requireView().findViewById<LottieAnimationView>(R.id.animation_view)!!.composition != null }
                else -> waitFor { server.requests().any { "gfs/popup/${i + 1}/" in it } }
            }
            if (type == ImageTextBlessingFragment::class.java) {
                // its button takes room, and receiving the blessing opens the blessing's page
                val receive = popup.requireView().findViewById<View>(R.id.receiveBlessingBtn)!!
                assertTrue(receive.width > 0 && receive.height > 0)
                receive.performClick()
                assertEquals(server.baseUrl() + "home/bless.html", nextStarted()!!.getStringExtra("url"))
            }
            // Dismissing lets the next stored popup show.
            popup.dismiss()
        }
    }

    /**
     * True only while the OperationWindowFragment dialog is on screen.
     */
    private fun popupShown(fm: FragmentManager): Boolean =
        (fm.findFragmentByTag("HomePopupWindowPrefix_" + OperationWindowFragment::class.java.name) as? DialogFragment)
            ?.dialog?.isShowing == true

    /**
     * Finds the TextView with exactly this text, then climbs to its nearest ancestor with a click
     * listener. It fails with a null error if no such ancestor exists.
     */
    private fun click(root: View, text: String) {
        var view: View? = find(root, TextView::class.java, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * The cast to TextView means type must be TextView or a subclass; any other type throws
     * ClassCastException on the first view of that type.
     */
    private fun <T : View> find(view: View, type: Class<T>, text: String): T? = when {
        type.isInstance(view) && (view as TextView).text.toString() == text -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), type, text) }.firstOrNull()
        else -> null
    }

    /**
     * Waits until the next started intent targets type, then takes it off the queue and opens the
     * activity with it.
     */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        waitFor { nextStarted()?.component?.className == type.name }
        return open(type, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun allAppsFromTheHomeListsTheGroupsAndItsSearchFindsOneAppOrNone() {
        val main = open(MainActivity::class.java)
        // The "更多" entry is the sign that the app grid has loaded.
        waitFor { homePage(main)?.view?.let { shows(it, "更多") } == true }
        click(homePage(main)!!.requireView(), "更多")
        val apps = openStarted(AllAppActivity::class.java)
        waitFor { shows(apps.window.decorView, "生活服务") }
        assertTrue(shows(apps.window.decorView, "体检预约"))

        // The search box on the all-apps page starts SearchActivity, which is opened from the
        // queued intent.
        apps.findViewById<View>(R.id.llSearch)!!.performClick()
        val search = openStarted(SearchActivity::class.java)
        val input = search.findViewById<EditText>(R.id.etContent)!!
        input.setText("体检")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shows(search.window.decorView, "体检预约") }
        input.setText("咖啡")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A word that matches no app shows the empty-result text from resources.
        waitFor { shows(search.window.decorView, context.getString(R.string.search_empty_result)) }
    }

    @Test
    fun pullingTheHomePagePastTheSecondFloorOpensItsPage() {
        server.setHomeSecondFloor("1", "home/second_floor.html")
        val main = open(MainActivity::class.java)
        waitFor { homePage(main) is DefaultHomeFragment }
        val layout = homePage(main)!!.requireView().findViewById<View>(R.id.refreshLayout)!!
        // Each event uses the current uptime as both its down time and its event time, with x
        // fixed at 100.
        fun touch(action: Int, y: Float) {
            val now = SystemClock.uptimeMillis()
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 50f)
        // A drag from y 50 down to 1200 in four moves, released at the same y, after which the
        // second floor's page is expected to start.
        listOf(80f, 400f, 800f, 1200f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 1200f)
        val floor = openStarted(TwoFloorWebActivity::class.java)
        assertEquals(server.baseUrl() + "home/second_floor.html", floor.intent.getStringExtra("url"))
        assertTrue(floor.supportFragmentManager.findFragmentById(R.id.flContent) is WebFragment)
    }

    @Test
    fun theAdminReloadActionShowsTheHomesNewFloors() {
        val main = open(MainActivity::class.java)
        waitFor { homePage(main)?.view?.let { shows(it, "精选好物") } == true }
        // The new recommendation is added after the page has loaded, so it can only appear through
        // the reload action.
        server.addHomeRecommend("1", 304, "新年礼盒", "home/rec_304.html")
        // The reload is sent as an action URI through the route hub, with the activity as its
        // context.
        AiRouteHub.getInstance().executeAction(main, "gatgive://action.gat/reload_ui_of_home")
        waitFor { shows(homePage(main)!!.requireView(), "新年礼盒") }
    }
}


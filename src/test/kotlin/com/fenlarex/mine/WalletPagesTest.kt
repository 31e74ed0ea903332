/*
 * Drives the wallet pages of the mine section under Robolectric. Each test logs one account in
 * through the app and seeds the StandInRule server with points, deals, limits or mine items. It
 * then opens a page by its route or through the fifth bottom tab of MainActivity. Loaded content
 * is checked only through waitFor, which advances the main looper until a condition holds. Clicks
 * are checked by reading the next intent from the start queue that Robolectric records, so the
 * tile loops drain that queue first to keep an older intent from being read instead.
 */
package com.fenlarex.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenlarex.R
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.mine.activity.AllAssetsDetailsActivity
import com.fenlarex.mine.activity.AssetsDetailsActivity
import com.fenlarex.mine.activity.GatLimitActivity
import com.fenlarex.mine.activity.GatPointActivity
import com.fenlarex.mine.activity.ManagerAddressActivity
import com.fenlarex.mine.activity.OrdListDetailsActivity
import com.fenlarex.mine.activity.SettingActivity
import com.fenlarex.mine.activity.TicketActivity
import com.fenlarex.mine.fragment.DealsListFragment
import com.fenlarex.mine.fragment.MinesFragment
import com.fenlarex.server.StandInRule
import com.fenlarex.server.logInThroughApp
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallet pages of the mine part, opened by their routes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {

    /**
     * Starts the server before each test and, afterwards, closes every page opened through
     * screens.
     */
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter rather than a stored copy: the rule assigns its lateinit server only in before, so
     * reading it while this test instance is built would fail.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    /**
     * Navigates as app code would, then takes the intent the route hub started and asserts that it
     * targets type. It builds that activity through screens so the rule closes it. For example,
     * "/welfare/point" must resolve to GatPointActivity, or the assertion fails before any page is
     * built.
     */
    private fun <T : Activity> openRoute(route: String, type: Class<T>): T {
        AiRouteHub.getInstance().build(route).navigate(context)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return screens.open(type, intent)
    }

    /**
     * Polls for up to 15 seconds. Each round advances the main looper's clock by 20 ms so posted
     * and delayed work runs, then sleeps 10 ms so answers from other threads can arrive. The final
     * assertion fails the test if done never held.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly; visibility is not checked,
     * so hidden views match too.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun pointPageShowsTheBalanceAndExpiryTipsAndOpensItsBannerDetailsAndUsage() {
        login(PHONE)
        // The balance is seeded as 123.45 and must come back formatted with two decimals.
        server.setPoints(PHONE, 123.45)
        server.addPointExpireTip(PHONE, "20.00积分将于12月31日过期")
        server.addPointBanner(PHONE, "额度专区", "main.mine.to_quota")
        val page = openRoute("/welfare/point", GatPointActivity::class.java)
        // The point balance arrives asynchronously, so every other check waits until it is bound.
        waitFor { page.findViewById<TextView>(R.id.tvIntegral)?.text?.toString() == "123.45" }
        // The expiry tip is expected with a leading middle dot in front of the served text.
        assertEquals("·20.00积分将于12月31日过期", page.findViewById<TextView>(R.id.tvDueReminder)!!.text.toString())
        // the white balance stands on the header's background; the bar's 明细 and 使用说明 show their words
        val bottom = { id: Int -> page.findViewById<View>(id)!!.let { IntArray(2).apply(it::getLocationOnScreen)[1] + it.height } }
        // bottom gives a view's lower edge on screen, its top y from getLocationOnScreen plus its
        // height; the header background must reach at least as far down as the balance.
        assertTrue(bottom(R.id.ivHeaderBg) >= bottom(R.id.tvIntegral))
        assertEquals(context.getString(R.string.string_deal_details_menu), page.findViewById<TextView>(R.id.tvRight)!!.text.toString())
        val feeDes = page.findViewById<TextView>(R.id.ivFeeDes)!!
        assertTrue(feeDes.isShown && feeDes.width > 0 && feeDes.text.toString() == context.getString(R.string.pay_code_use_guide))
        // The banner was seeded with the quota route, so tapping its first page must start
        // GatLimitActivity.
        clickBanner(page.window.decorView)
        assertEquals(GatLimitActivity::class.java.name, started().component?.className)
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        val details = started()
        assertEquals(AssetsDetailsActivity::class.java.name, details.component?.className)
        // 明细 passes asset type 1; the quota page passes 2, and a missing extra would read as the
        // default 0.
        assertEquals(1, details.getIntExtra(AssetsDetailsActivity.KEY_ASSET_TYPE, 0))
        page.findViewById<View>(R.id.ivFeeDes)!!.performClick()
        // The usage guide opens a page whose url extra is the server's base URL followed by the
        // fee summary path.
        assertEquals(server.baseUrl() + "agreement/fee_summary.html", started().getStringExtra("url"))
    }

    /** The intent of the page the app started last. */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Clicks the first page of the first banner under root. */
    private fun clickBanner(root: View) {
        // Depth-first search that checks a view before its children and returns the first Banner
        // found, or null if there is none.
        fun find(view: View): Banner? = view as? Banner
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The pager is the banner's first child; the !! fails the test when no banner is present
        // under root.
        val pages = find(root)!!.getChildAt(0) as ViewPager
        // a pager lays out its pages when it is measured
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        // After the measure, the pager's first child is the first banner page.
        pages.getChildAt(0).performClick()
    }

    @Test
    fun allIncomeListShowsATabPerAssetWithItsBalance() {
        login(PHONE)
        server.setPoints(PHONE, 88.5)
        val page = openRoute("/welfare/all_income_list", AllAssetsDetailsActivity::class.java)
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)!!
        // Tabs are added only once the asset list arrives, so the count of 3 is waited for before
        // any tab is read.
        waitFor { tabs.tabCount == 3 }
        val points = tabs.getTabAt(0)!!.customView!!
        assertEquals("积分", points.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // 88.5 is seeded and shown as "88.50", two decimals.
        assertEquals("88.50", points.findViewById<TextView>(R.id.tvAmount)!!.text.toString())
    }

    @Test
    fun eachIncomeListTabListsOnlyItsAssetsDeals() {
        login(PHONE)
        val now = System.currentTimeMillis()
        // The two deals differ in their second argument, 1 and 2. Each must show only under the
        // tab whose asset_type argument matches that value.
        server.addDeal(PHONE, 1, 1, 20.0, "春节福利", now)
        server.addDeal(PHONE, 2, 1, 50.0, "额度发放", now)
        val page = openRoute("/welfare/all_income_list", AllAssetsDetailsActivity::class.java)
        // Returns the view of the DealsListFragment whose asset_type argument equals type, or null
        // until that fragment exists and has a view.
        val tab = { type: Int ->
            page.supportFragmentManager.fragments.filterIsInstance<DealsListFragment>()
                .firstOrNull { it.requireArguments().getInt("asset_type") == type }?.view
        }
        // Waiting for each tab to show its own deal first means the two null checks below run on
        // loaded lists, not on empty ones.
        waitFor { tab(1)?.textView("春节福利") != null && tab(2)?.textView("额度发放") != null }
        assertNull(tab(1)!!.textView("额度发放"))
        assertNull(tab(2)!!.textView("春节福利"))
    }

    @Test
    fun mineTabAssetTilesOpenTheirPages() {
        login(PHONE)
        val main = screens.open(MainActivity::class.java)
        val tabs = main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!
        // The bottom bar fills its five tabs after setup; index 4 is the one that shows
        // MinesFragment.
        waitFor { tabs.childCount == 5 }
        tabs.getChildAt(4).performClick()
        // Re-read on each call, since the fragment and its view appear only after the tab click is
        // handled.
        val mine = { main.supportFragmentManager.fragments.filterIsInstance<MinesFragment>().firstOrNull()?.view }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for ((title, type) in listOf("积分" to GatPointActivity::class.java, "额度" to GatLimitActivity::class.java,
                "优惠券" to TicketActivity::class.java)) {
            waitFor { mine()?.textView(title) != null }
            var tile: View = mine()!!.textView(title)!!
            // Climbs from the title text to the nearest ancestor with a click listener, which is
            // the whole tile.
            while (!tile.hasOnClickListeners()) tile = tile.parent as View
            // Empties the recorded start queue so the read after the click sees only the intent
            // this tile started, not one left by an earlier tile or by the main activity.
            while (app.nextStartedActivity != null) continue
            tile.performClick()
            assertEquals(type.name, app.nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun mineTabShowsTheAccountsSectionsAndAnItemOfEachListOpensItsLink() {
        login(PHONE)
        // Each pair maps a section key, an item title and a link route to the activity that
        // clicking the item must start.
        val sections = listOf(
            Triple("card_package", "体检卡", "main.mine.to_voucher_list") to TicketActivity::class.java,
            Triple("privileges", "影院特权", "main.mine.to_point") to GatPointActivity::class.java,
            Triple("services", "收货地址", "main.mine.to_address_list") to ManagerAddressActivity::class.java,
            Triple("aggregations", "额度中心", "main.mine.to_quota") to GatLimitActivity::class.java,
            Triple("encourage", "步数激励", "main.mine.to_order_list") to OrdListDetailsActivity::class.java,
            Triple("enterprise_meal", "企业订餐", "main.mine.to_setting") to SettingActivity::class.java)
        for ((item, _) in sections) server.addMineItem(PHONE, item.first, item.second, "", item.third)
        // Fills the manager link, banner, sign and survey slots as well; of these only the banner
        // is clicked below.
        server.addMineItem(PHONE, "manager_link_url", "", "", "main.mine.to_setting")
        server.addMineItem(PHONE, "banners", "福利周", "", "main.mine.to_income_list")
        server.addMineItem(PHONE, "sign_entry", "", "", "main.mine.to_point")
        server.addMineItem(PHONE, "app_survey_entry", "", "", "main.mine.to_point")
        val main = screens.open(MainActivity::class.java)
        val tabs = main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!
        waitFor { tabs.childCount == 5 }
        tabs.getChildAt(4).performClick()
        val mine = { main.supportFragmentManager.fragments.filterIsInstance<MinesFragment>().firstOrNull()?.view }
        // 体检卡 is the first section's title, so its presence means the served items have been
        // bound.
        waitFor { mine()?.textView("体检卡") != null }
        assertTrue(mine()!!.textView("管理工作台") != null)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for ((item, type) in sections) {
            var view: View = mine()!!.textView(item.second)!!
            while (!view.hasOnClickListeners()) view = view.parent as View
            while (app.nextStartedActivity != null) continue
            view.performClick()
            assertEquals(type.name, app.nextStartedActivity?.component?.className)
        }
        // The banner item links to the income list route, so its first page must open
        // AllAssetsDetailsActivity.
        clickBanner(mine()!!)
        assertEquals(AllAssetsDetailsActivity::class.java.name, started().component?.className)
    }

    @Test
    fun quotaPageShowsTheCardBalanceAndItsExchangeZone() {
        login(PHONE)
        server.addLimit(PHONE, 7, 500.0)
        // The limit is seeded with id 7 and opened by the same id in the route's query string.
        val page = openRoute("/welfare/quota?id=7", GatLimitActivity::class.java)
        // the e-cards lie below the header and the hot apps: the list lays out all its rows to find them
        waitFor { shows(page.window.decorView, "500.00") && page.window.decorView.textView("卡券200") != null }
        // 消费明细: the income list of the limits, of this card
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        // 消费明细 must pass asset type 2 and the card's id 7; either extra, if missing, would read as
        // 0 and fail its check.
        val details = started()
        assertEquals(AssetsDetailsActivity::class.java.name, details.component?.className)
        assertEquals(2, details.getIntExtra(AssetsDetailsActivity.KEY_ASSET_TYPE, 0))
        assertEquals(7, details.getIntExtra(AssetsDetailsActivity.KEY_ASSET_ID, 0))
    }

    /**
     * Logs in through the app's own SMS-code flow against the server, so each test starts with a
     * stored session.
     */
    private fun login(phone: String) = server.logInThroughApp(context, phone)

    companion object {
        // The one account that every test seeds and logs in.
        const val PHONE = "13800000000"
    }
}

/*
 * Checks that the mall tab and the CMS page and preview routes render what the rule's server
 * publishes. Each test puts a page, as a JSON array of floors, on the server, opens the screen,
 * waits on visible text and then inspects the view tree. floors and product build that JSON, while
 * shows and find walk the hierarchy recursively, with shows matching only views that are currently
 * shown. openRoute and openMallTab are the two ways in: through the router, or through
 * MainActivity's bottom tabs.
 */
package com.fenlarex.jalvitro.cms

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenlarex.R
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.cms.ui.CmsPageActivity
import com.fenlarex.jalvitro.cms.ui.CmsPreviewActivity
import com.fenlarex.jalvitro.cms.widgets.GCardProductV
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.mine.activity.ManagerAddressActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.pullUpAtTheEnd
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mall tab and the CMS pages show the components of the pages the stand-in publishes. */
@RunWith(RobolectricTestRunner::class)
class CmsPagesTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        server.logInThroughApp(context, "13800000000")
    }

    /** A banner of two images, a goods title and a text block. */
    private fun floors(goods: String, text: String): String {
        val image = { name: String ->
            """{"img_url":"${server.baseUrl()}gfs/cms/$name.png","link_url":"","img_w":702,"img_h":300,"radius":[8,8,8,8]}"""
        }
        // Three floors, in the order banner, goods title, text. Tests that add a floor strip the
        // closing bracket with trimEnd, then append their own floor and close the array again.
        return """[{"type":"10007","content":{"type":"20301","values":[{"data_list":[${image("a")},${image("b")}]}]}},
            {"type":"10007","content":{"type":"20102","values":[{"title":"$goods","link_url":""}]}},
            {"type":"10001","content":{"type":"20101","values":[{"text":"$text"}]}}]"""
    }

    private fun openRoute(route: String): Activity {
        // navigate only starts an intent. The shadow application hands that intent back, and the
        // class named in its component is opened with the same intent, so the route's extras reach
        // the page.
        AiRouteHub.getInstance().build(route).navigate(context)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return screens.open(type, intent)
    }

    private fun shows(view: View, text: String): Boolean = when {
        // Requires exact text on a TextView that is shown; isShown also checks every ancestor, so
        // text in hidden rows or parents doesn't count.
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        // Depth-first, with the root checked first; returns the first match in child order.
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The main screen on its mall tab. */
    private fun openMallTab(): View {
        val main = screens.open(MainActivity::class.java)
        val tabs = main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!
        // Waits until all five tabs are built, so indexing the mall tab can't miss.
        idleMainUntil { tabs.childCount == 5 }
        // The !! fails the test if there is no mall tab.
        tabs.getChildAt(MainActivity.getTabIndexOrNull("mall")!!).performClick()
        return main.window.decorView
    }

    @Test
    fun mallTabShowsThePublishedPagesBannerGoodsAndText() {
        server.putCmsPage("privilege", "7", "商城", floors("春季焕新 好物直降", "员工专享 每周更新"), false)
        val root = openMallTab()
        idleMainUntil { shows(root, "春季焕新 好物直降") && shows(root, "员工专享 每周更新") }
        val banner = find(root, Banner::class.java)!!
        // Two images in the banner floor, so its ViewPager's adapter counts 2.
        assertEquals(2, find(banner, ViewPager::class.java)!!.adapter!!.count)
        // With every floor of a known type, no unsupported-component prompt appears.
        assertFalse(shows(root, context.getString(R.string.webcms_cms_not_support)))
        // the header shows its search box whole under the title
        val search = root.findViewById<View>(R.id.headerL)!!.findViewById<View>(R.id.searchView)!!
        val shown = Rect()
        // Passes only once the search box has a height and its visible rect is exactly that
        // height, so no part of it is clipped.
        idleMainUntil { search.height > 0 && search.getGlobalVisibleRect(shown) && shown.height() == search.height }
    }

    @Test
    fun mallTabWithAComponentThisVersionLacksShowsTheRestAndTheUpgradePrompt() {
        // Adds a floor whose content type the app doesn't handle: the known floors must still
        // render, along with the upgrade prompt.
        val page = floors("春季焕新 好物直降", "员工专享 每周更新").trimEnd(']') +
            """,{"type":"10007","content":{"type":"29999","values":[{"title":"新组件"}]}}]"""
        server.putCmsPage("privilege", "7", "商城", page, false)
        val root = openMallTab()
        idleMainUntil { shows(root, "员工专享 每周更新") && shows(root, context.getString(R.string.webcms_cms_not_support)) }
    }

    @Test
    fun mallTabWithABannerFloorOfNoImagesShowsTheRest() {
        // A banner floor with an empty data_list must not stop the text floor after it from
        // rendering.
        server.putCmsPage("privilege", "7", "商城", """[{"type":"10007","content":{"type":"20301","values":[{"data_list":[]}]}},
            {"type":"10001","content":{"type":"20101","values":[{"text":"员工专享 每周更新"}]}}]""", false)
        val root = openMallTab()
        idleMainUntil { shows(root, "员工专享 每周更新") }
        // The banner is still built, and its adapter counts 0.
        assertEquals(0, find(find(root, Banner::class.java)!!, ViewPager::class.java)!!.adapter!!.count)
    }

    /** A product card of a feed: picture, name, price and the address list as its link. */
    private fun product(name: String, price: String) =
        """{"img_url":"${server.baseUrl()}gfs/cms/$name.png","product_name":"$name","price":"$price","link_url":"main.mine.to_address_list"}"""

    @Test
    fun cmsPageRouteShowsThePagesFloorsAndFeedPageByPageAndAnUnknownPageTheEmptyMessage() {
        val feed = """{"type":"10009","content":{"type":"20501","values":[${product("登山杖", "59.00")},${product("冲锋衣", "399.00")}]}}"""
        // The first page of the feed comes inside the page JSON; putCmsFeed holds the second page,
        // fetched for page id 8 on pull-up.
        server.putCmsPage("spring_zone", "8", "春季专区", floors("踏青装备", "满199减20").trimEnd(']') + ",$feed]", true)
        server.putCmsFeed("8", "[${product("帐篷", "299.00")},${product("睡袋", "159.00")}]")
        val page = openRoute("/cms/page?name=spring_zone&title=春季专区") as CmsPageActivity
        val root = page.window.decorView
        idleMainUntil { shows(root, "踏青装备") && shows(root, "满199减20") }
        // the first page's product cards, then, after a pull-up at the end, the next page's
        val list = find(root, PtrRecyclerView::class.java)!!
        // Scrolls to the last item before each check, so the newest cards are laid out and shown.
        // The lambda reruns on every poll, reaching new items as the list grows.
        val atEnd = { text: String -> list.recyclerView.scrollToPosition(list.recyclerView.adapter!!.itemCount - 1); shows(root, text) }
        // Prices show with a ¥ prefix that the JSON lacks.
        idleMainUntil { atEnd("登山杖") && shows(root, "¥399.00") }
        // Pulls up at the end to ask for the next page, whose cards the following wait looks for.
        pullUpAtTheEnd(list)
        idleMainUntil { atEnd("帐篷") && shows(root, "¥159.00") }
        // Clicks the first product card found, whose link routes to the address list.
        find(root, GCardProductV::class.java)!!.performClick()
        assertEquals(ManagerAddressActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)

        // An unknown page name shows the common empty-page text.
        val unknown = openRoute("/cms/page?name=no_such_page").window.decorView
        idleMainUntil { shows(unknown, context.getString(R.string.common_page_empty)) }
    }

    @Test
    fun previewRouteShowsTheDraftPageById() {
        // No page name; the draft is reached only by its id, 901, through the preview route.
        server.putCmsPage(null, "901", "草稿", floors("草稿商品", "草稿说明"), false)
        val preview = openRoute("/cms/preview?id=901") as CmsPreviewActivity
        val root = preview.window.decorView
        idleMainUntil { shows(root, "草稿商品") && shows(root, "草稿说明") }
    }
}

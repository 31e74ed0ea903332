/*
 * Checks the route tables loaded at app start, and real navigations through them, under
 * Robolectric. One test walks every loaded route and checks that its target fits its route type,
 * and another does the same for every route key in the bundled config asset. The rest log in
 * through the server and follow one route each, from code, a config push, a click or an outside
 * link. They then find the started intent by class with started(). That helper drains the
 * application's started-activity queue, so intents ahead of the match are lost.
 */
package com.fenlarex.jalvitro.route.api

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenlarex.R
import com.fenlarex.common.activity.BrowserActivity
import com.fenlarex.flutter.activity.TransparencyPageActivity
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.home.activity.SearchActivity
import com.fenlarex.jalvitro.scanpay.activity.CaptureActivity
import com.fenlarex.jalvitro.route.annotation.RouteType
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.PathHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.mine.activity.TransferRecordActivity
import com.fenlarex.mine.activity.EditAddressActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.view.bottomtab.BottomTabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient

/**
 * The app's own route tables, as the Application loads them, opened the way app code opens them.
 */
@RunWith(RobolectricTestRunner::class)
class AppRoutesTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context

    private val screens = standIn.screens

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    @Test
    fun everyLoadedRouteFindsAPageOfItsKind() {
        // AiRouteHubTest's "routetest" tables land in the same static map when it runs first
        val routes = RouterManager.routerFields.filterKeys { !it.contains("routetest") }
        // The filtered table must still hold more than 150 routes, so a failed load cannot pass as
        // an empty loop.
        assertTrue(routes.size > 150)
        for ((key, field) in routes) {
            val target = field.clazz
            assertNotNull(key, target)
            assertTrue(key, AiRouteHub.getInstance().hasRoute(key))
            // Activity routes must resolve in the manifest, fragment routes must be Fragment
            // subclasses, and any other kind only needs its class to load by name.
            when (field.routeType) {
                RouteType.ACTIVITY -> assertNotNull(key, context.packageManager.resolveActivity(Intent(context, target), 0))
                RouteType.FRAGMENT_V4 -> assertTrue(key, Fragment::class.java.isAssignableFrom(target))
                else -> Class.forName(target.name)
            }
        }
    }

    @Test
    fun addressEditRouteOpensThePageWithItsIdBound() {
        login("13800000000")
        val address = JsonObject().apply {
            addProperty("name", "李四"); addProperty("mobile", "13900000000"); addProperty("address", "人民路1号")
        }
        // The address is created through the API first, so the route can carry an id that really
        // exists.
        val id = ApiClient.getInstance().post("api/v1/my/address/add", address, JsonObject::class.java)
            .answer().get("id").asInt

        AiRouteHub.getInstance().build("/address/edit?id=$id").navigate(context)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EditAddressActivity::class.java.name, intent.component!!.className)

        val page = open(EditAddressActivity::class.java, intent)
        assertEquals(id, page.addressId)
        // The page loads the address by that id, and the receiver name appears once the load has
        // answered.
        idleMainUntil { page.receiver == "李四" }
    }

    @Test
    fun memberCenterAliasOpensTheMainPageOnTheMineTab() {
        login("13800000000")
        val main = open(MainActivity::class.java)
        // Waits for all five bottom tabs, so the push and the tab lookup below run on a fully
        // built page.
        idleMainUntil { main.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!.childCount == 5 }

        ConfigMessenger.push(main, "gatgive://page.gat/native?name=member_center")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val next = open(MainActivity::class.java, intent)
        idleMainUntil { next.findViewById<BottomTabLayout>(R.id.btl_main_tab)!!.childCount == 5 }
        // The alias starts MainActivity again; the new instance must land on the mine tab, which
        // is not the first one, so a page left on the default tab fails.
        val mine = MainActivity.getTabIndexOrNull("mine")!!
        assertTrue(mine != 0)
        assertEquals(mine, next.findViewById<ViewPager2>(R.id.gvp_main)!!.currentItem)
    }

    @Test
    fun everyRouteKeyLeadsToAPageOrAnAction() {
        // The asset is read as a JSON object whose keys are route keys; PathHelper turns each key
        // into a route string.
        val keys = JSONObject(context.assets.open("default_config_cc.gdhecate").reader().readText())
        assertTrue(keys.length() > 100)
        for (key in keys.keys()) {
            val route = PathHelper.acquireRoute(key)
            // Action uris are looked up in the action table by their path; any other route must be
            // a registered page.
            val found = if (UriHelper.isGatActionUri(route)) ActionManager.actionFields.containsKey(Uri.parse(route).path)
            else AiRouteHub.getInstance().hasRoute(route)
            assertTrue("$key -> $route", found)
        }
        // the tabs stay native: no key swaps one for a web page
        assertTrue(listOf("main.home", "main.workspace", "main.privilege", "main.mine").none { PathHelper.acquireRoute(it).contains("is_wap=true") })
    }

    @Test
    fun homeSearchBoxAndScanOpenTheirPagesThroughTheirRouteKeys() {
        login("13800000000")
        val main = open(MainActivity::class.java)
        idleMainUntil { main.findViewById<View>(R.id.llSearch)?.hasOnClickListeners() == true }
        main.findViewById<View>(R.id.llSearch)!!.performClick()
        val search = started(SearchActivity::class.java)
        // The search page must keep the source value it received from the home search box, here 1.
        assertEquals(1, open(SearchActivity::class.java, search).searchSource)

        main.findViewById<View>(R.id.scanIcon)!!.performClick()
        started(CaptureActivity::class.java)
    }

    @Test
    fun gatgiveLinkFromOutsideOpensItsPage() {
        login("13800000000")
        open(MainActivity::class.java)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gatgive://page.gat/native?name=transfer_history"))
        // The outside link resolves through the manifest to BrowserActivity, which then starts the
        // native page named in the uri.
        val target = context.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(BrowserActivity::class.java.name, target.name)

        // setClassName makes the link explicit, so the screens helper opens exactly that activity
        // with the link's data.
        open(BrowserActivity::class.java, link.setClassName(context, target.name))
        started(TransferRecordActivity::class.java)
    }

    @Test
    fun travelTileReachesTheFlutterTravelHome() {
        ConfigMessenger.push(context, "main.home.to_travel_support_cash")
        // the Flutter page opens on its route; the Flutter stand-in has no engine and the page says so
        val page = open(TransparencyPageActivity::class.java, started(TransparencyPageActivity::class.java))
        val text = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        // The page's message includes the Flutter route it was asked to open.
        assertTrue(text.text.contains("/travel/index"))
    }

    /** The started pages in order, up to the first of the given type. */
    private fun started(type: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("${type.simpleName} not started")
            if (next.component?.className == type.name) return next
        }
    }

    private fun login(phone: String) = server.logInThroughApp(context, phone)
}

/*
 * Runs the contacts screens against the server's directory. setUp seeds two departments under
 * department 1 with one employee each, logs in, fetches the profile and syncs the user identity,
 * so that the local store belongs to the signed-in user. Tests reach HomeActivity through the
 * router and wait for the sync to fill its list. They then drive the organisation page, the search
 * box, or a web page's bridge call that opens the picker for a result. Lookups go by visible text
 * through a recursive find, and row climbs from a text to its RecyclerView item so that clicks
 * land on the whole row.
 */
package com.fenlarex.jalvitro.contacts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.jalvitro.contacts.ui.activity.GroupArchitectureActivity
import com.fenlarex.jalvitro.contacts.ui.activity.HomeActivity
import com.fenlarex.jalvitro.contacts.ui.widget.SearchLayout
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.assertNoCrash
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.EmployeeSelectionHelper
import unnamed.UserSession

/**
 * Company contacts against the stand-in's directory: the sync that the contacts page starts fills
 * the local store (departments page by page, employees as chunks), which the organisation page,
 * the search and a web page's colleague picker read.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsPagesTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Department ids 2 and 3 sit under parent 1, and the employees below are placed one in
        // each, by department id.
        server.putDepartment(2, "财务部", 1)
        server.putDepartment(3, "研发部", 1)
        server.putEmployee(20001, "李四", 2, "E20001")
        server.putEmployee(20002, "王五", 3, "E20002")
        server.logInThroughApp(context, "13800000000")
        // what the main page does with the profile it fetches: the contacts store is the user's
        UserSession.getInstance().fetchProfile(true).answer()
        EmployeeSelectionHelper.syncUserIdentity(context)
    }

    @Test
    fun afterTheSyncTheOrganisationPageShowsADepartmentsEmployees() {
        val home = syncedHome()
        // Tapping the organisation row starts GroupArchitectureActivity; open checks that the
        // intent names that class before opening it.
        row(home.findViewById(R.id.contacts_layout)!!, "组织架构").performClick()
        val org = open(shadowOf(home).nextStartedActivity, GroupArchitectureActivity::class.java)
        val list = org.findViewById<View>(R.id.contacts_layout)!!
        // The second awaited name is not one of the seeded employees; it must vanish once a
        // department is opened, which shows the list switched to that department.
        idleMainUntil { text(list, "财务部") != null && text(list, "张三") != null }

        row(list, "财务部").performClick()
        idleMainUntil { text(list, "李四") != null && text(list, "张三") == null }
        // Only the opened department's employee is listed, so the other department's employee is
        // absent.
        assertNull(text(list, "王五"))
    }

    @Test
    fun aChangeOfStaffReachesTheStoreAtTheNextSync() {
        syncedHome()
        // Changed after a finished sync. Reopening the page syncs again, which must drop the
        // removed employee and add the new one.
        server.removeEmployee(20001)
        server.putEmployee(20003, "赵六", 2, "E20003")

        val home = openRoute("/contacts/index", HomeActivity::class.java)
        val list = home.findViewById<View>(R.id.contacts_layout)!!
        idleMainUntil { text(list, "赵六") != null && text(list, "李四") == null }
    }

    @Test
    fun searchFindsByNameAndByPinyinInitials() {
        val home = syncedHome()
        val box = home.findViewById<SearchLayout>(R.id.search_view)!!.searchEditText
        val results = home.findViewById<View>(R.id.search_container)!!

        // "zs" finds a name by its pinyin initials, "李" by a character of the name, and an unknown
        // name must actually show the no-results text, not just hold it in the tree.
        box.setText("zs")
        idleMainUntil { text(results, "张三") != null }
        box.setText("李")
        idleMainUntil { text(results, "李四") != null && text(results, "张三") == null }
        box.setText("查无此人")
        idleMainUntil { text(results, "没有找到相关结果")?.isShown == true }
    }

    @Test
    fun aWebPagePicksTwoColleaguesAndGetsThemBack() {
        // The page loads the server's base URL; only the bridge WebView's registered interface
        // matters here.
        val web = open(Intent(context, WebActivity::class.java).putExtra("url", server.baseUrl()), WebActivity::class.java)
        val page = find(web.window.decorView) { it is BridgeWebView } as BridgeWebView
        val native = shadowOf(page).getJavascriptInterface(BridgeWebView.NATIVE_NAME)
        // Calls the object exposed to JavaScript reflectively, as page script would, with a
        // command name, JSON arguments and a callback id.
        native.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(native, "nativeInvokeContacts", """{"choice_type":2}""", "cb_1")
        // The bridge starts the picker for a result; the request is taken so the result can be
        // routed back.
        idleMainUntil { shadowOf(web).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(web).nextStartedActivityForResult

        val picker = open(asked.intent, HomeActivity::class.java)
        val list = picker.findViewById<View>(R.id.contacts_layout)!!
        idleMainUntil { text(list, "李四") != null && text(list, "王五") != null }
        row(list, "李四").performClick()
        row(list, "王五").performClick()
        picker.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Confirming with two rows picked sets RESULT_OK on the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // Hands the picker's result to the web activity as if the picker had returned, and the
        // bridge then answers the page through JavaScript.
        shadowOf(web).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleMainUntil { shadowOf(page).lastEvaluatedJavascript?.contains("cb_1") == true }
        // GATBridge._callback("cb_1", "<the answer as a JSON string>")
        val quoted = shadowOf(page).lastEvaluatedJavascript.substringAfter("\"cb_1\",").removeSuffix(")")
        // Wrapping the literal as a value lets JSONObject unquote it; the inner text is then
        // parsed again for the employees array.
        val picked = JSONObject(JSONObject("{\"v\":$quoted}").getString("v")).getJSONArray("employees")
        // Sorted so pick order doesn't matter: both seeded ids come back.
        assertEquals(listOf(20001, 20002), List(picked.length()) { picked.getInt(it) }.sorted())
    }

    @Test
    fun theContactsPageStaysWhenItsSyncCannotReachTheServer() {
        // With the server stopped the sync fails, yet the page must stay open and nothing may
        // crash.
        server.stop()
        assertNoCrash {
            val home = openRoute("/contacts/index", HomeActivity::class.java)
            settle()
            assertFalse(home.isFinishing)
        }
    }

    /**
     * The contacts page, opened by its route, once its sync has put the stand-in's staff in its list
     * and ended: the store outlives a test, so the list shows the last test's staff at once while
     * the sync still rewrites them; its index bar shows when the sync is done.
     */
    private fun syncedHome(): HomeActivity {
        val home = openRoute("/contacts/index", HomeActivity::class.java)
        val list = home.findViewById<View>(R.id.contacts_layout)!!
        val indexBar = home.findViewById<View>(R.id.slide_view)!!
        idleMainUntil { indexBar.isShown && text(list, "李四") != null && text(list, "王五") != null }
        return home
    }

    private fun <T : Activity> openRoute(route: String, type: Class<T>): T {
        AiRouteHub.getInstance().build(route).navigate(context)
        return open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, type)
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        // Fails early, with both class names, if a tap or route started a different screen.
        assertEquals(type.name, intent.component!!.className)
        return screens.open(type, intent)
    }

    private fun text(root: View, text: String): TextView? =
        find(root) { it is TextView && it.text.toString() == text } as TextView?

    private fun find(root: View, match: (View) -> Boolean): View? {
        // Depth-first, with the root checked first; returns the first match in child order.
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The list row that shows text. */
    private fun row(root: View, text: String): View {
        var view: View = text(root, text)!!
        // Climbs to the direct child of the RecyclerView, which is the row's item view. The cast
        // fails if the text lies outside any RecyclerView.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}

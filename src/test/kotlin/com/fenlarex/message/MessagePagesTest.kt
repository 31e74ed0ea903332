/*
 * Drives the message centre, its asset-change and staff notice lists, the customer-service centre
 * and the feedback page under Robolectric. StandInRule gives each test its server, context and the
 * list of opened screens, and each test starts signed in with one phone number. Pages are reached
 * by route: the queued start intent is read and handed to screens.open. Each check waits with
 * idleMainUntil until a row with a given text appears, or the server records a request or a
 * feedback.
 */
package com.fenlarex.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.message.activity.AssetsChangeNoticeListActivity
import com.fenlarex.message.activity.CompanyNoticeMsgListActivity
import com.fenlarex.message.activity.MessageMainActivity
import com.fenlarex.mine.activity.AccountSafeListActivity
import com.fenlarex.mine.activity.CustomerServiceActivity
import com.fenlarex.mine.activity.IdeaContactUsActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.pullUpAtTheEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message centre, its two notice lists, the customer-service centre and its feedback page, opened by their routes. */
@RunWith(RobolectricTestRunner::class)
class MessagePagesTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * Read through a getter on each use, while context and screens are taken once when the test
     * instance is built.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Runs before every test, so every page opens signed in as this phone number.
        login("13800000000")
    }

    @Test
    fun messageCentreListsTheServersCategories() {
        val page = openRoute("/message/list", MessageMainActivity::class.java)
        val list = page.findViewById<PtrRecyclerView>(R.id.recyclerView)!!.recyclerView
        idleMainUntil { textView(list, "资产变动") != null && textView(list, "员工通知") != null }
        // Exactly two categories, checked after both labels are on screen.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun assetChangeListShowsItsNotices() {
        val page = openRoute("/message/asset_change_list", AssetsChangeNoticeListActivity::class.java)
        idleMainUntil { textView(page.ptrRecyclerView.recyclerView, "福利积分到账") != null }
    }

    @Test
    fun assetChangeListOfThreePagesShowsEveryRowWithPageOneFetchedOnce() {
        // 45 and the account's first notice: pages of 20, 20 and 6
        repeat(45) { server.addNotice("13800000000", 3, "积分发放 ${it + 1}") }
        val page = openRoute("/message/asset_change_list", AssetsChangeNoticeListActivity::class.java)
        val list = page.ptrRecyclerView.recyclerView
        // The first page alone holds 20 rows.
        idleMainUntil { list.adapter!!.itemCount == 20 }
        // a pull while the last load's footer is still closing is let go: pull until the page has come
        for (rows in listOf(40, 46)) {
            // Each check that fails pulls up once more, so a pull ignored while the footer is
            // closing is simply repeated until the next page's rows appear.
            idleMainUntil { (list.adapter!!.itemCount == rows).also { if (!it) pullUpAtTheEnd(page.ptrRecyclerView) } }
        }
        // One more pull after the last short page must not fetch anything more.
        pullUpAtTheEnd(page.ptrRecyclerView)
        assertTrue(textView(list, "福利积分到账") != null)
        // Pages two and three need one list request each, so 3 means page one was fetched once;
        // the spaces around the path keep longer paths that only begin with it from being counted.
        assertEquals(3, server.requests().count { " api/v2/message/list " in it })
    }

    @Test
    fun staffNoticeListShowsItsNotices() {
        val page = openRoute("/message/staff_notification_list", CompanyNoticeMsgListActivity::class.java)
        idleMainUntil { textView(page.window.decorView, "关于调整午餐补贴发放时间的通知") != null }
    }

    @Test
    fun customerServiceCentreShowsItsNoticeAndTheServersEntriesAndOpensThem() {
        server.setServiceNotice("main.mine.to_message", "春节期间客服时间调整")
        val page = openRoute("/customer_center/index", CustomerServiceActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.rv_content)!!
        // Four items, checked before the texts inside them are looked up.
        idleMainUntil { list.adapter!!.itemCount == 4 }
        idleMainUntil { textView(list, "账户与安全") != null && textView(list, "支付问题") != null }
        // The click goes to the label's parent, where the row handles clicks.
        textView(list, "春节期间客服时间调整")!!.let { (it.parent as View).performClick() }
        val notice = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MessageMainActivity::class.java.name, notice?.component?.className)
        var entry: View = textView(list, "账户与安全")!!
        // Climbs to the list's direct child, the row view that the adapter makes clickable.
        while (entry.parent != list) entry = entry.parent as View
        entry.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AccountSafeListActivity::class.java.name, intent?.component?.className)
    }

    @Test
    fun typedFeedbackReachesTheServer() {
        val page = openRoute("/customer_center/feedback", IdeaContactUsActivity::class.java)
        val text = "扫码支付时页面一直转圈没有反应"
        page.findViewById<EditText>(R.id.et_idea)!!.setText(text)
        page.findViewById<TextView>(R.id.tv_menu)!!.performClick()
        // Waits until the server holds exactly one feedback, since sending is asynchronous.
        idleMainUntil { server.feedback().size == 1 }
        assertEquals(text, server.feedback()[0].get("content").asString)
    }

    /**
     * navigate only queues the start intent; it is read, checked against type and opened through
     * screens so the rule can close it.
     */
    private fun <T : Activity> openRoute(route: String, type: Class<T>): T {
        AiRouteHub.getInstance().build(route).navigate(context)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return screens.open(type, intent)
    }

    /**
     * Depth-first, returning the first TextView whose text equals text exactly, or null when none
     * does.
     */
    private fun textView(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun login(phone: String) = server.logInThroughApp(context, phone)
}

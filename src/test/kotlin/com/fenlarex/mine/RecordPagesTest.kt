/*
 * Walks the record pages of the mine part (transfer records, red packets, e-cards, vouchers and
 * orders) under Robolectric. Each test logs in and seeds the server of MinePages with accounts,
 * points, envelopes, coupons or orders, then opens the page by route. Pages are read by the texts
 * they show, through shows, click and showsRetry. Each page that a click or menu item starts is
 * opened with openStarted, which checks that it is the expected activity. Two tests stop the
 * server before opening a page, to check that a failed load shows the error view's retry button.
 */
package com.fenlarex.mine

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.fenlarex.R
import com.fenlarex.jalvitro.cashdesk.activity.CashDeskActivity
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.mine.activity.ECardsOfUnUseActivity
import com.fenlarex.mine.activity.ECardsOfUsedActivity
import com.fenlarex.mine.activity.OrdListDetailsActivity
import com.fenlarex.mine.activity.OrderSearchActivity
import com.fenlarex.mine.activity.RedPacketHistoryActivity
import com.fenlarex.mine.activity.RedPacketListActivity
import com.fenlarex.mine.activity.TicketActivity
import com.fenlarex.mine.activity.TicketHistoryActivity
import com.fenlarex.mine.activity.TransferDetailActivity
import com.fenlarex.mine.activity.TransferRecordActivity
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.pullUpAtTheEnd
import com.fenlarex.server.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mine part's records (jobs 81 to 85): transfers, red packets, e-cards, vouchers and orders. */
@RunWith(RobolectricTestRunner::class)
class RecordPagesTest {

    /**
     * MinePages is itself the JUnit rule; it supplies the login, route and started-page helpers
     * used below.
     */
    @get:Rule
    val pages = MinePages()
    private val server get() = pages.server

    @Test
    fun transferRecordsListATransferAndItsDetailShowsItsDate() {
        // The payee needs an account, and its name is what the record list shows for the transfer
        // and what is clicked.
        server.addAccount(PAYEE, "李四")
        pages.login(PHONE)
        // Points are set first so that the 12.5 transfer can be paid.
        server.setPoints(PHONE, 100.0)
        server.transfer(PHONE, PAYEE, 12.5, "午餐")
        val list = pages.openRoute("/transfer/records", TransferRecordActivity::class.java)
        list.click("李四")

        val detail = pages.openStarted(TransferDetailActivity::class.java)
        // An outgoing transfer of 12.5 is shown as -12.50, with two decimals and a minus sign.
        idleMainUntil { detail.shows("-12.50") }
        // The detail's time must begin with today's date in this form; the transfer was made
        // moments before, in this same test.
        val today = DateTimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        idleMainUntil { detail.findViewById<android.widget.TextView>(R.id.time)!!.text.startsWith(today) }
        idleMainUntil { detail.shows("午餐") }
        idleMainUntil { detail.shows("积分") }
    }

    @Test
    fun redPacketsListTheWalletsEnvelopeAndOpenTheirHistory() {
        pages.login(PHONE)
        server.addRedEnvelope(PHONE, "RP1", 10.0, "新年红包")
        val list = pages.openRoute("/coupon/list", RedPacketListActivity::class.java)
        idleMainUntil { list.shows("新年红包") }
        // the list loads no more pages: a pull-up at its end leaves no loading footer
        val ptr = list.findViewById<PtrRecyclerView>(R.id.refreshRecyclerView)!!
        pullUpAtTheEnd(ptr)
        assertFalse(ptr.refreshLayout.isLoading || "正在加载…" in texts())
        // The history is reached through the options menu, not a view, and the started page must
        // be RedPacketHistoryActivity.
        shadowOf(list).clickMenuItem(R.id.action_check_history)
        pages.openStarted(RedPacketHistoryActivity::class.java)
    }

    @Test
    fun eCardsListTheUnusedCardAndOpenTheUsedOnes() {
        pages.login(PHONE)
        val list = pages.openRoute("/ecard/list", ECardsOfUnUseActivity::class.java)
        // This test seeds no card, so the card it waits for comes from what the server holds for
        // the account.
        idleMainUntil { list.shows("购物卡 100元") }
        shadowOf(list).clickMenuItem(R.id.action_to_used_ecards)
        pages.openStarted(ECardsOfUsedActivity::class.java)
    }

    @Test
    fun eCardsThatCannotBeLoadedShowTheErrorViewWithItsRetry() {
        pages.login(PHONE)
        // With the server stopped before the page opens, its first load fails.
        server.stop()
        val list = pages.openRoute("/ecard/list", ECardsOfUnUseActivity::class.java)
        idleMainUntil { list.showsRetry() }
    }

    @Test
    fun vouchersListTheCouponAndTheirHistoryTheUsedOne() {
        pages.login(PHONE)
        server.addCoupon(PHONE, 7, "体检代金券", "1704067200000", "4102444800000")
        server.addCoupon(PHONE, 8, "洗车代金券", "1704067200000", "4102444800000")
        // Coupon 8 is marked used, so it belongs in the history and not the list; coupon 7 stays
        // unused.
        server.useCoupon(PHONE, 8)
        val list = pages.openRoute("/voucher/list", TicketActivity::class.java)
        idleMainUntil { list.shows("体检代金券") }
        // Checked only after the unused coupon has appeared, so the list has loaded and the
        // absence means something.
        assertFalse(list.shows("洗车代金券"))
        shadowOf(list).clickMenuItem(R.id.action_common)
        val history = pages.openStarted(TicketHistoryActivity::class.java)
        idleMainUntil { history.shows("洗车代金券") }
        assertFalse(history.shows("体检代金券"))
    }

    @Test
    fun vouchersAndTheirHistoryThatCannotBeLoadedShowTheErrorViewWithItsRetry() {
        pages.login(PHONE)
        server.stop()
        val list = pages.openRoute("/voucher/list", TicketActivity::class.java)
        idleMainUntil { list.showsRetry() }
        shadowOf(list).clickMenuItem(R.id.action_common)
        val history = pages.openStarted(TicketHistoryActivity::class.java)
        idleMainUntil { history.showsRetry() }
    }

    @Test
    fun ordersListTheOrderAndTheSearchFindsItByItsWords() {
        pages.login(PHONE)
        server.createPayOrder(PHONE, 30.0, "体检套餐 基础版", "")
        server.createPayOrder(PHONE, 45.0, "电影票两张", "")
        val list = pages.openRoute("/order/list", OrdListDetailsActivity::class.java)
        idleMainUntil { list.shows("体检套餐 基础版") && list.shows("电影票两张") }
        // With both orders shown and no loading text left, the list's load has finished.
        assertFalse("加载中…" in texts())
        // the title's drop-down arrow shows its glyph, with room to be tapped
        val arrow = list.findViewById<android.widget.TextView>(R.id.ifArrow)!!
        assertTrue(arrow.text.isNotEmpty() && arrow.width > 0)
        list.findViewById<android.view.View>(R.id.ivSearch)!!.performClick()

        val search = pages.openStarted(OrderSearchActivity::class.java)
        val box = search.findViewById<EditText>(R.id.etContent)!!
        // the clear button shows only once there is something to clear
        val clear = search.findViewById<android.view.View>(R.id.ifvDelete)!!
        // The box starts empty, so the clear button starts hidden.
        assertFalse(clear.isShown)
        box.setText("体检")
        assertTrue(clear.isShown)
        // The search runs on the keyboard's search action, not while typing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleMainUntil { search.shows("体检套餐 基础版") }
        // Only the order whose title holds the typed words matches.
        assertFalse(search.shows("电影票两张"))
    }

    @Test
    fun anUnpaidOrderOpensItsCashDesk() {
        pages.login(PHONE)
        // The account gets points, and the new order stays unpaid, so tapping its row leads to the
        // cash desk with the 30.00 amount.
        server.setPoints(PHONE, 100.0)
        server.createPayOrder(PHONE, 30.0, "体检套餐 基础版", "")
        val list = pages.openRoute("/order/list", OrdListDetailsActivity::class.java)
        idleMainUntil { list.shows("体检套餐 基础版") }
        list.click("体检套餐 基础版")
        val desk = pages.openStarted(CashDeskActivity::class.java)
        idleMainUntil { desk.shows("立即付款") && desk.shows("30.00") }
    }

    companion object {
        /**
         * The logged-in account; PAYEE is a second account used only as the transfer's target.
         */
        const val PHONE = "13800000000"
        const val PAYEE = "13900000001"
    }
}

/** The page shows its error view, whose retry button reloads it. */
private fun Activity.showsRetry() = findViewById<View>(R.id.retry_button)?.isShown == true

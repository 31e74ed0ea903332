/*
 * Drives the cash desk screens end to end under Robolectric against the rule's in-process server.
 * Each test creates an order or a payment code on the server, opens the page by route, by intent
 * or through the scanner, taps through by visible text, and then checks both the screen and the
 * server's account state. setUp logs in, answers the config request, and seeds 100 points and the
 * pay password, so every balance asserted later is measured from 100. pagesReturnedTo must be
 * called before the page is paid, because its receiver only collects broadcasts sent after it is
 * registered.
 */
package com.fenlarex.jalvitro.cashdesk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.R
import com.fenlarex.common.activity.BaseWebActivity
import com.fenlarex.jalvitro.cashdesk.activity.CashDeskActivity
import com.fenlarex.jalvitro.cashdesk.activity.CashDeskHomeActivity
import com.fenlarex.jalvitro.cashdesk.activity.CorporateDiningActivity
import com.fenlarex.jalvitro.cashdesk.activity.PayRedPackageActivity
import com.fenlarex.jalvitro.cashdesk.activity.VoucherDetailsActivity
import com.fenlarex.jalvitro.common.helper.LoadingView
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.scanpay.activity.CaptureActivity
import com.fenlarex.jalvitro.scanpay.activity.ScanFailedActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.shown
import com.fenlarex.server.shownViews
import com.fenlarex.server.texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.ConfigRepository

/** The cash desk (jobs 55 to 59, and 62: a scanned payment code, or one the server can't read) opened by its route for an order of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CashDeskTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter rather than a stored value, so each use reads standIn.server at that moment;
     * context and screens are read once, when the test instance is built.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        server.logInThroughApp(context, PHONE)
        // the start's config, whose key the app encrypts the pay password with
        ConfigRepository().request().answer()
        // 100 points is the starting balance. A 30.00 order leaves 70, and a 130.00 order with
        // fill-cash takes all 100 and leaves 30 for another channel.
        server.setPoints(PHONE, 100.0)
        server.setPayPassword(PHONE, "135790")
    }

    /**
     * Routes to /cashier/index with the order's query string and waits for the pay button's text,
     * which marks the pay info as loaded; tests rely on that before reading amounts or clicking.
     */
    private fun openCashDesk(params: String): CashDeskActivity {
        val page = screens.route(CashDeskActivity::class.java, "/cashier/index", "query_string" to params)
        idleMainUntil { "立即付款" in texts() }
        return page
    }

    private fun enterPassword(password: String) {
        // Types into the first shown GatInputView, which is the password box once the password
        // dialog is up, so callers must open the dialog with the pay button first.
        shown<GatInputView>().content.setText(password)
        click("确认付款")
    }

    /** The pages that the paid cash desk hands back to (its order's return_url). */
    private fun pagesReturnedTo(): List<String> {
        // Returned empty and filled later by the receiver as ACTION_PUSH_NEW_PAGE broadcasts
        // arrive, so a test reads it only after the payment ends.
        val returned = mutableListOf<String>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // The !! throws on a broadcast without the page URL instead of adding null to the
                // list.
                returned.add(intent.getStringExtra(BaseWebActivity.EXTRA_NEW_PAGE_URL)!!)
            }
        }, IntentFilter(BaseWebActivity.ACTION_PUSH_NEW_PAGE))
        return returned
    }

    @Test
    fun orderPaidWithPointsAndPayPasswordAfterAWrongOne() {
        val returned = pagesReturnedTo()
        val returnUrl = server.baseUrl() + "mall/paid.html"
        // createPayOrder returns the query string that the route passes on as query_string.
        val page = openCashDesk(server.createPayOrder(PHONE, 30.0, "午餐", returnUrl))
        assertTrue(texts().containsAll(listOf("30.00", "积分")))

        click("立即付款")
        enterPassword("111111")
        // A wrong password puts the error text first among the shown texts and leaves the balance
        // at 100, so a failed check deducts nothing.
        assertEquals("支付密码错误", texts().first())
        assertEquals(100.0, server.points(PHONE), 0.001)

        click("重新付款")
        enterPassword("135790")
        // 100 − 30 = 70: the whole order is paid in points.
        assertEquals(70.0, server.points(PHONE), 0.001)
        // paid: the password-free offer, then back to the page that opened the cash desk
        assertTrue("开通小额免密支付" in texts())
        click("跳过")
        // Skipping the offer finishes the cash desk, and the list comparison below also fails if
        // the return_url was broadcast more than once.
        assertTrue(page.isFinishing)
        assertEquals(listOf(returnUrl), returned)
    }

    @Test
    fun restOfAShortBalancePaidAnotherWayOnceThatPaymentIsNotified() {
        // With fill-cash on, a 130.00 order over a 100-point balance splits into 100 from the
        // balance and 30.0 from another channel, as the asserted texts show.
        server.setFillCash(PHONE, true)
        val returned = pagesReturnedTo()
        val returnUrl = server.baseUrl() + "mall/paid.html"
        val params = server.createPayOrder(PHONE, 130.0, "团建", returnUrl)
        val page = openCashDesk(params)
        assertTrue(texts().containsAll(listOf("130.00", "需补充支付", "其他支付 ¥30.0", "可用余额 ¥100.00", "微信支付", "支付宝")))
        // the first channel, WeChat Pay, is not installed here; nor is Alipay, whose link the payment opens
        click("立即付款")
        // The first click uses the default channel and stops at its toast before any password is
        // asked; with Alipay selected, the password is taken and the failure only comes when its
        // link is opened.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast())
        click("支付宝")
        click("立即付款")
        enterPassword("135790")
        assertEquals("您未下载支付宝App，请先下载支付宝App。", ShadowToast.getTextOfLatestToast())
        // Neither failed channel marks the order paid on the server.
        assertFalse(server.isOrderPaid(params))

        // the rest paid, the cash desk back in front finds the order paid with the 100 points
        server.notifyRestPaid(params)
        // notifyRestPaid alone finishes nothing on screen; the page finds the order paid only
        // after it is resumed, and the wait ends when it is finishing.
        screens.resume(page)
        idleMainUntil { page.isFinishing }
        // All 100 points are taken once the rest is notified, leaving 0.
        assertEquals(0.0, server.points(PHONE), 0.001)
        assertEquals(listOf(returnUrl), returned)
    }

    @Test
    fun theSecondCashDeskPageShowsTheOrdersAmountAndPaysAfterAWrongPassword() {
        // An empty return URL, since this test checks no broadcast.
        val params = server.createPayOrder(PHONE, 30.0, "午餐", "")
        // Opened by an explicit intent that carries the same query_string extra the route would
        // set, not through the router.
        val page = screens.open(CashDeskHomeActivity::class.java, Intent(context, CashDeskHomeActivity::class.java).putExtra("query_string", params))
        // Waits for the amount as well as the button, so the amount is loaded before paying and
        // the network error check is meaningful.
        idleMainUntil { "立即付款" in texts() && "30.00" in texts() }
        assertFalse("网络异常，请检查网络后重试" in texts())

        // The pay button is clicked by id, and settle lets the password dialog open before the
        // password is typed.
        page.requireViewById<View>(R.id.btnPay).performClick()
        settle()
        enterPassword("111111")
        idleMainUntil { texts().first() == "支付密码错误" }
        // take(3) requires the forgot-password link to be among the first three texts, next to the
        // error.
        assertTrue("忘记密码" in texts().take(3))
        click("重新付款")
        enterPassword("135790")
        // Polls the server rather than the screen: 100 − 30 leaves 70.
        idleMainUntil { server.points(PHONE) == 70.0 }
    }

    @Test
    fun redPacketChosenAtCheckoutLowersTheAmountToPay() {
        // A 10.0 red envelope against a 30.0 order: once it is chosen, the page should show 20.00
        // to pay and −10.00 off.
        server.addRedEnvelope(PHONE, "RP1", 10.0, "午餐红包")
        openCashDesk(server.createPayOrder(PHONE, 30.0, "午餐", ""))
        // The no-red-packet label marks the row before any packet is chosen; tapping it starts the
        // red packet list, taken up with screens.next.
        click("不使用红包")
        screens.next(PayRedPackageActivity::class.java)
        idleMainUntil { "午餐红包" in texts() }
        click("午餐红包")
        idleMainUntil { "20.00" in texts() }
        assertTrue("-10.00" in texts())
    }

    @Test
    fun giveUpDialogSendsTheChosenReason() {
        val params = server.createPayOrder(PHONE, 30.0, "午餐", "")
        val page = openCashDesk(params)
        // the reasons load after the pay info
        idleMainUntil { server.requests().any { "give_up_pay/reason" in it } }
        // settle then lets the reasons reach the page before back is pressed, so the dialog has
        // its three reasons to show.
        settle()
        page.onBackPressed()
        settle()
        assertTrue(texts().containsAll(listOf("价格太高", "资产不足", "其他原因")))
        click("资产不足")
        click("放弃")
        assertTrue(page.isFinishing)
        // The server records the reason by its code, asset for the one chosen.
        assertEquals("asset", server.giveUpReason(params))
    }

    @Test
    fun couponDetailShowsTheCouponOrTheServersRefusal() {
        server.addCoupon(PHONE, 7, "满30减5", "1700000000000", "1800000000000")
        screens.route(VoucherDetailsActivity::class.java, "/cashier/coupon_detail", "coupon_id" to "7")
        idleMainUntil { "满30减5" in texts() }
        // the good answer stops the spinner
        assertTrue(shownViews().none { it is LoadingView && it.loadingLayout?.isShown == true })
        // Formats the start time in the JVM's default time zone with the China locale, so the
        // expected text follows whatever zone the test runs in.
        val from = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(1700000000000))
        assertTrue(texts().any { it.contains(from) })
        // An id the server holds no coupon for makes the page toast the server's refusal.
        screens.route(VoucherDetailsActivity::class.java, "/cashier/coupon_detail", "coupon_id" to "999")
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "优惠券不存在" }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun cashDeskOffersTheAccountsCouponAndMealVouchersWithTheirPages() {
        server.addCoupon(PHONE, 7, "满30减5", "1700000000000", "4102444800000")
        server.addMealVoucher(PHONE, "E1", 15.0, "午餐券")
        openCashDesk(server.createPayOrder(PHONE, 30.0, "午餐", ""))
        click("满30减5")
        // Tapping the coupon row starts the coupon detail page.
        screens.next(VoucherDetailsActivity::class.java)
        // the meal expenses, chosen, ask for the vouchers on the meal page
        click("企业餐费")
        click("请选择")
        screens.next(CorporateDiningActivity::class.java)
    }

    @Test
    fun scannedPaymentCodeOpensItsPayment() {
        // createPayQrCode returns the code text the scanner is given below.
        val code = server.createPayQrCode(PHONE, 18.0, "咖啡")
        val scanner = screens.route(CaptureActivity::class.java, "/scan/index")
        // Calls the scan callback directly with the code, instead of decoding a camera frame; the
        // scanner then finishes and starts the cash desk for that payment.
        scanner.onScanQRCodeSuccess(code)
        idleMainUntil { scanner.isFinishing }
        screens.next(CashDeskActivity::class.java)
        idleMainUntil { "立即付款" in texts() }
        assertTrue("18.00" in texts())
    }

    @Test
    fun unreadableScannedCodeOpensScanFailedWithTheReason() {
        val scanner = screens.route(CaptureActivity::class.java, "/scan/index")
        // A string that is not a pay code. The scanner starts ScanFailedActivity, whose text
        // carries the raw string after its prefix.
        scanner.onScanQRCodeSuccess("not-a-pay-code-42")
        // Waits until the scanner has started an activity; peek leaves it queued for screens.next.
        idleMainUntil { shadowOf(scanner.application).peekNextStartedActivity() != null }
        screens.next(ScanFailedActivity::class.java)
        assertTrue("无法识别的二维码：not-a-pay-code-42" in texts())
    }

    companion object {
        /**
         * The one account used for login and for every server seed and balance check in this
         * class.
         */
        const val PHONE = "13800000000"
    }
}

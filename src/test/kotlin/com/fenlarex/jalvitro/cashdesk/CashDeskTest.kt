package com.fenlarex.jalvitro.cashdesk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.common.activity.BaseWebActivity
import com.fenlarex.jalvitro.cashdesk.activity.CashDeskActivity
import com.fenlarex.jalvitro.cashdesk.activity.PayRedPackageActivity
import com.fenlarex.jalvitro.cashdesk.activity.VoucherDetailsActivity
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.Screens
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.shown
import com.fenlarex.server.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.ConfigRepository
import unnamed.DomainConfigProvider
import unnamed.TokenCache
import unnamed.TokenManager

/** The cash desk (job 55 to 59) opened by its route for an order of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CashDeskTest {

    private lateinit var server: BackendStandIn
    private lateinit var context: Context
    private lateinit var screens: Screens

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        context = RuntimeEnvironment.getApplication()
        DomainConfigProvider.saveUseCustom(context, true)
        DomainConfigProvider.saveCustomHost(context, server.hostAndPort())
        TokenCache.clear()
        screens = Screens(context)
        server.logInThroughApp(context, PHONE)
        // the start's config, whose key the app encrypts the pay password with
        ConfigRepository().request().answer()
        server.setPoints(PHONE, 100.0)
        server.setPayPassword(PHONE, "135790")
    }

    @After
    fun tearDown() {
        screens.close()
        TokenManager.getInstance().stopRefresh()
        server.stop()
    }

    private fun openCashDesk(params: String): CashDeskActivity {
        val page = screens.route(CashDeskActivity::class.java, "/cashier/index", "query_string" to params)
        idleMainUntil { "立即付款" in texts() }
        return page
    }

    private fun enterPassword(password: String) {
        shown<GatInputView>().content.setText(password)
        click("确认付款")
    }

    @Test
    fun orderPaidWithPointsAndPayPasswordAfterAWrongOne() {
        val returned = mutableListOf<String>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                returned.add(intent.getStringExtra(BaseWebActivity.EXTRA_NEW_PAGE_URL)!!)
            }
        }, IntentFilter(BaseWebActivity.ACTION_PUSH_NEW_PAGE))
        val returnUrl = server.baseUrl() + "mall/paid.html"
        val page = openCashDesk(server.createPayOrder(PHONE, 30.0, "午餐", returnUrl))
        assertTrue(texts().containsAll(listOf("30.00", "积分")))

        click("立即付款")
        enterPassword("111111")
        assertEquals("支付密码错误", texts().first())
        assertEquals(100.0, server.points(PHONE), 0.001)

        click("重新付款")
        enterPassword("135790")
        assertEquals(70.0, server.points(PHONE), 0.001)
        // paid: the password-free offer, then back to the page that opened the cash desk
        assertTrue("开通小额免密支付" in texts())
        click("跳过")
        assertTrue(page.isFinishing)
        assertEquals(listOf(returnUrl), returned)
    }

    @Test
    fun explore() {
        server.addRedEnvelope(PHONE, "RP1", 10.0, "午餐红包")
        val params = server.createPayOrder(PHONE, 30.0, "午餐", "")
        val page = openCashDesk(params)
        println("EXPL1 " + texts())
        click("不使用红包")
        val choose = screens.next(PayRedPackageActivity::class.java)
        idleMainUntil { "午餐红包" in texts() }
        println("EXPL2 " + texts())
        click("午餐红包")
        println("EXPL3 " + texts())
        page.onBackPressed()
        com.fenlarex.server.settle()
        println("EXPL4 " + texts())
        click("价格太高")
        println("EXPL5 " + texts())
        click("放弃")
        println("EXPL6 " + texts() + " reason=" + server.giveUpReason(params) + " finishing=" + page.isFinishing)
        screens.route(VoucherDetailsActivity::class.java, "/cashier/coupon_detail", "coupon_id" to "999")
        com.fenlarex.server.settle()
        println("EXPL7 " + texts() + " toast=" + ShadowToast.getTextOfLatestToast())
        server.addCoupon(PHONE, 7, "满30减5", "1700000000000", "1800000000000")
        screens.route(VoucherDetailsActivity::class.java, "/cashier/coupon_detail", "coupon_id" to "7")
        com.fenlarex.server.settle()
        println("EXPL8 " + texts())
    }

    companion object {
        const val PHONE = "13800000000"
    }
}

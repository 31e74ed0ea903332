package com.fenlarex.mine

import android.content.Context
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.mine.activity.AssetsDetailsActivity
import com.fenlarex.mine.activity.PaymentSettingActivity
import com.fenlarex.mine.activity.TransferAccountActivity
import com.fenlarex.mine.activity.TransferSuccessActivity
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.Screens
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.shown
import com.fenlarex.server.shownViews
import com.fenlarex.server.texts
import com.fenlarex.verify.ui.OpenFreePaymentActivity
import org.junit.After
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

/** The wallet's jobs of the mine part (payment settings, assets, quota, transfers) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {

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

    @Test
    fun explorePaymentSettings() {
        screens.route(PaymentSettingActivity::class.java, "/account/payment_settings")
        settle()
        println("EXPA1 " + texts())
        val box = shownViews().first { it.id == R.id.gcbPwdFree }
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        settle()
        screens.next(OpenFreePaymentActivity::class.java)
        settle()
        println("EXPA2 " + texts())
        shown<CheckBox>().isChecked = true
        click("立即开启")
        println("EXPA3 " + texts() + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exploreTransfer() {
        server.addAccount("13900000000", "李四")
        val uid = server.uidOf("13900000000")
        screens.route(TransferAccountActivity::class.java, "/transfer/action", "uid" to uid)
        settle()
        println("EXPB1 " + texts())
        shownViews().first { it.id == R.id.et_money }.let { (it as EditText).setText("12.5") }
        shownViews().first { it.id == R.id.btn_ok }.performClick()
        settle()
        println("EXPB2 " + texts())
        shown<GatInputView>().content.setText("111111")
        click("确认付款")
        println("EXPB3 " + texts() + " points=" + server.points(PHONE))
        click("重新输入")
        shown<GatInputView>().content.setText("135790")
        click("确认付款")
        println("EXPB4 " + texts() + " points=" + server.points(PHONE) + "/" + server.points("13900000000"))
        screens.next(TransferSuccessActivity::class.java)
        settle()
        println("EXPB5 " + texts())
    }

    @Test
    fun exploreIncome() {
        val now = System.currentTimeMillis()
        server.addDeal(PHONE, 1, 200.0, "春节福利", now - 120_000)
        server.addDeal(PHONE, 2, 35.5, "购买水果", now - 60_000)
        screens.route(AssetsDetailsActivity::class.java, "/welfare/income_list", "id" to 1, "type" to 1)
        settle()
        println("EXPC1 " + texts())
    }

    companion object {
        const val PHONE = "13800000000"
    }
}

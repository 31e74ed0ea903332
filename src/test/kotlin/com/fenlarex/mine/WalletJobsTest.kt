/*
 * Runs the wallet jobs of the mine part end to end under Robolectric on a screen 1200dp tall,
 * against the server of StandInRule. The jobs covered are password-free payment, asset income and
 * deal detail, quota exchange, transfers, and fingerprint pay and unlock. setUp logs in through
 * the app, loads the config holding the key the pay password is encrypted with, then gives the
 * account 100 points and the pay password 135790. Tests find views through shownViews, texts and
 * shown, move to started pages with screens.next, and wait with settle or idleMainUntil after each
 * step that answers later. Outcomes are checked on the server as well as on screen.
 */
package com.fenlarex.mine

import android.app.Activity
import android.graphics.Rect
import android.hardware.biometrics.BiometricManager
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import com.fenlarex.R
import com.fenlarex.fingerprint.activity.FpOpenVerifyActivity
import com.fenlarex.fingerprint.activity.OpenUnlockActivity
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.fingerprint.activity.TouchPayTipActivity
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.mine.activity.AccountSafeListActivity
import com.fenlarex.mine.activity.AssetsDetailsActivity
import com.fenlarex.mine.activity.DealDetailsActivity
import com.fenlarex.mine.activity.GatLimitActivity
import com.fenlarex.mine.activity.LimitExchangePointActivity
import com.fenlarex.mine.activity.PaymentSettingActivity
import com.fenlarex.mine.activity.TransferAccountActivity
import com.fenlarex.mine.activity.TransferSuccessActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.shown
import com.fenlarex.server.shownViews
import com.fenlarex.server.texts
import com.fenlarex.verify.ui.OpenFreePaymentActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import unnamed.ConfigRepository
import unnamed.FingerprintUnlockHelper

/** The wallet's jobs of the mine part (payment settings, assets, quota, transfers, fingerprint pay) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class WalletJobsTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        server.logInThroughApp(context, PHONE)
        // the start's config, whose key the app encrypts the pay password with
        ConfigRepository().request().answer()
        // Every balance below starts from these 100 points: 100 - 12.5 = 87.5 after the transfer,
        // and 100 + 30 = 130 after the exchange.
        server.setPoints(PHONE, 100.0)
        // The right password; the transfer test first enters 111111 to be refused.
        server.setPayPassword(PHONE, "135790")
    }

    @Test
    fun paymentSettingsSwitchPasswordFreePaymentOn() {
        val settings = screens.route(PaymentSettingActivity::class.java, "/account/payment_settings")
        idleMainUntil { "小额免密" in texts() }
        assertTrue("未开通" in texts())
        // touch sends only an ACTION_DOWN at (0,0), so the switch has to react to the press itself
        // and not to a full click.
        touch(R.id.gcbPwdFree)
        val page = screens.next(OpenFreePaymentActivity::class.java)
        // the identity check it asks for first: an SMS code
        settle()
        // The page starts the check for a result; since Robolectric does not launch started
        // activities, the intent it asked with is opened here by hand.
        val asked = shadowOf(page).nextStartedActivityForResult.intent
        val verify = screens.open(DispatchVerifyActivity::class.java, asked)
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        shownViews().first { it.id == R.id.tvGetCode }.performClick()
        // The code is read from the server once one has been sent, then typed into the code field;
        // the check page then finishes by itself with its result.
        idleMainUntil { server.lastCaptcha(PHONE) != null }
        (shownViews().first { it.id == R.id.etCode } as EditText).setText(server.lastCaptcha(PHONE))
        idleMainUntil { verify.isFinishing }
        // Hands the check page's result back to the page that asked for it, as the system would on
        // return.
        shadowOf(page).receiveResult(asked, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        // the button takes its click once the password-free info has answered
        idleMainUntil { shownViews().any { it.id == R.id.btnOpen && it.hasOnClickListeners() } }
        // The page's check box is ticked before the open button is pressed.
        shown<CheckBox>().isChecked = true
        click("立即开启免密")
        idleMainUntil { page.isFinishing }
        assertEquals("小额免密支付已开启", ShadowToast.getTextOfLatestToast())
        // The server must record password-free pay as on, not only the page.
        assertTrue(server.passwordFree(PHONE))
        // back on the settings page, which reloads its list: each row once, 小额免密 now open
        shadowOf(settings).receiveResult(page.intent, Activity.RESULT_OK, null)
        idleMainUntil { "未开通" !in texts() }
        // Exactly one row with this text: the reload must replace the list, not add to it.
        assertEquals(1, texts().count { it == "小额免密" })
    }

    @Test
    fun assetIncomeListAndDealDetailShowTheDealsWithTheirDates() {
        // Deal times are set relative to now, so the dates and times expected below are formatted
        // from the same values.
        val now = System.currentTimeMillis()
        server.addDeal(PHONE, 1, 200.0, "春节福利", now - 120_000)
        server.addDeal(PHONE, 2, 35.5, "购买水果", now - 60_000)
        screens.route(AssetsDetailsActivity::class.java, "/welfare/income_list", "id" to 1, "type" to 1)
        idleMainUntil { "购买水果" in texts() }
        val shownTexts = texts()
        // Deal 2 (35.5) is shown as spent, -35.50, and deal 1 (200) as received, +200.00; the list
        // shows the month and day and each deal's hour and minute.
        assertTrue(shownTexts.containsAll(listOf("-35.50", "+200.00", "春节福利", format("MM-dd", now - 60_000))))
        assertTrue(shownTexts.containsAll(listOf(format("HH:mm", now - 60_000), format("HH:mm", now - 120_000))))

        click("购买水果")
        screens.next(DealDetailsActivity::class.java)
        // The detail shows the full date and time, down to the second.
        idleMainUntil { format("yyyy-MM-dd HH:mm:ss", now - 60_000) in texts() }
        assertTrue(texts().contains("-35.50"))
    }

    @Test
    fun quotaPageAndQuotaToPointsExchangeChangeTheBalances() {
        // Limit 5 holds 80.0, which the quota page shows as 80.00.
        server.addLimit(PHONE, 5, 80.0)
        screens.route(GatLimitActivity::class.java, "/welfare/quota", "id" to 5)
        idleMainUntil { "80.00" in texts() }
        click("额度转积分")
        screens.next(LimitExchangePointActivity::class.java)
        settle()
        // a lone "." (the start of ".5") is no amount yet, so the button stays off
        shown<GatInputView>().content.setText(".")
        assertFalse(shownViews().first { it.id == R.id.exchangeButton }.isEnabled)
        shown<GatInputView>().content.setText("30")
        click("立即兑换")
        click("确认兑换")
        // 30 moves from quota to points: points go 100 to 130 and the limit goes 80 to 50.
        idleMainUntil { server.points(PHONE) == 130.0 }
        assertEquals(50.0, server.limit(PHONE, 5), 0.001)
    }

    @Test
    fun transferToAColleagueAfterAWrongPayPassword() {
        server.addAccount(PAYEE, "李四")
        screens.route(TransferAccountActivity::class.java, "/transfer/action", "uid" to server.uidOf(PAYEE))
        idleMainUntil { "李四" in texts() }
        // the form under the 转让 bar has its height, so its amount field can be seen and typed in
        assertTrue(shownViews().first { it.id == R.id.et_money }.getGlobalVisibleRect(Rect()))
        (shownViews().first { it.id == R.id.et_money } as EditText).setText("12.5")
        shownViews().first { it.id == R.id.btn_ok }.performClick()
        settle()
        shown<GatInputView>().content.setText("111111")
        click("确认付款")
        // The error dialog's message is the first text on screen, and the refused payment takes
        // nothing, so points stay at 100.
        assertEquals("支付密码错误，请重新输入", texts().first())
        assertEquals(100.0, server.points(PHONE), 0.001)

        // Retrying reopens the password entry for a second try.
        click("重新输入")
        shown<GatInputView>().content.setText("135790")
        click("确认付款")
        // 12.5 moves from payer to payee: 100 - 12.5 = 87.5 left, and the payee holds 12.5.
        assertEquals(87.5, server.points(PHONE), 0.001)
        assertEquals(12.5, server.points(PAYEE), 0.001)
        val success = screens.next(TransferSuccessActivity::class.java)
        idleMainUntil { "转让成功" in texts() }
        // the success page itself names the asset, not its code (the form below it shows 积分 too)
        assertTrue(success.shows("积分") && !success.shows("POINT"))
    }

    @Test
    fun transferToOneselfShowsWhyItIsRefused() {
        screens.route(TransferAccountActivity::class.java, "/transfer/action", "uid" to server.uidOf(PHONE))
        // Opening the transfer form with one's own uid is refused with this message.
        idleMainUntil { "不能向自己转账" in texts() }
    }

    /**
     * Presses at (0,0) on the first shown view with this id, with no release after it.
     */
    private fun touch(id: Int) = shownViews().first { it.id == id }
        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    /**
     * Marks the biometric manager as able to authenticate, so the fingerprint pages go on to the
     * sensor prompt.
     */
    private fun sensorEnrolled() = Shadow.extract<ShadowBiometricManager>(
        context.getSystemService(BiometricManager::class.java)
    ).setCanAuthenticate(true)

    @Test
    fun fingerprintPaySetupGoesOnOnceTheSensorAccepts() {
        sensorEnrolled()
        screens.route(TouchPayTipActivity::class.java, "/security/biological_settings")
        shown<CheckBox>().isChecked = true
        click("立即开启")
        // Passes the prompt that the click opened; settle then lets the page act on the success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
        // on to the identity check that opens fingerprint pay
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Only the start of the next step is checked; the identity check itself is not run here.
        assertEquals(FpOpenVerifyActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun fingerprintUnlockGoesOnFromAccountSafetyOnceTheSensorAccepts() {
        sensorEnrolled()
        screens.route(AccountSafeListActivity::class.java, "/security/index")
        idleMainUntil { "指纹解锁" in texts() }
        touch(R.id.cbCheckBox)
        val page = screens.next(OpenUnlockActivity::class.java)
        shown<CheckBox>().isChecked = true
        click("立即开启")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
        assertTrue(page.isFinishing)
        // The unlock setting must be stored, as read back through FingerprintUnlockHelper with the
        // test's context.
        assertTrue(FingerprintUnlockHelper.isFingerprintUnlockEnabled(context))
    }

    /**
     * Formats in the JVM's default time zone, the same clock the deals were stamped with through
     * currentTimeMillis.
     */
    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    companion object {
        // These constants belong to this class; RecordPagesTest uses a different payee number.
        const val PHONE = "13800000000"
        const val PAYEE = "13900000000"
    }
}

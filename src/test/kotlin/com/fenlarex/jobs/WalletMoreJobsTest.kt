/*
 * Robolectric tests that run more wallet screens end to end against the rule's local server. Each
 * test seeds the server with data such as vouchers, limits or assets, opens a screen by route or
 * intent, waits with idleMainUntil for the asynchronous answers, and then checks the shown text or
 * the next started activity. setUp logs the account in and answers the config and profile requests
 * first, because later screens read the pay-password key and the profile. A page started for a
 * result is only recorded, not run, so askedFor takes its intent, screens.open runs it, and
 * receiveResult hands its result back to the caller.
 */
package com.fenlarex.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.jalvitro.cashdesk.activity.CorporateDiningActivity
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.pay.verify.activity.PayVerifyActivity
import com.fenlarex.jalvitro.pay.verify.entity.NativePayVerifyEntity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.scanpay.activity.BarCodePreviewActivity
import com.fenlarex.jalvitro.scanpay.activity.PayCodeActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.activity.AssetsDetailsActivity
import com.fenlarex.mine.activity.AutoDeductionListActivity
import com.fenlarex.mine.activity.DeductionDetailActivity
import com.fenlarex.mine.activity.GiveLimitActivity
import com.fenlarex.mine.activity.LimitPlusExchangeAreaActivity
import com.fenlarex.mine.activity.PaymentVerifyActivity
import com.fenlarex.mine.activity.ReceiveCodeActivity
import com.fenlarex.mine.activity.SpecialLimitActivity
import com.fenlarex.mine.activity.ThirdAssetActivity
import com.fenlarex.mine.activity.ThirdAssetDetailActivity
import com.fenlarex.mine.activity.TransferRecordActivity
import com.fenlarex.mine.click
import com.fenlarex.mine.heightDp
import com.fenlarex.mine.shows
import com.fenlarex.mine.textView
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.shown
import com.fenlarex.server.shownViews
import com.fenlarex.server.texts
import com.fenlarex.verify.ui.PaymentCodeActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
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
import unnamed.ConfigRepository
import com.fenlarex.jalvitro.utils.DateTimeUtil
import unnamed.SignUtils
import unnamed.UserSession

/** More wallet jobs (58, 60, 63, 64, 66, 68, 77, 79) opened from their routes against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class WalletMoreJobsTest {

    /**
     * JUnit rule that gives each test its server, context and screen helper; the fields below read
     * from it.
     */
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, so each use reads the rule's server at that moment rather than a value captured at
     * construction.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // The name and staff number set here are the ones the receive-code test expects to see on
        // its page.
        server.addAccount(PHONE, "张三")
        server.setStaffNo(PHONE, "fenlarex", "A007")
        // Logs in through the app's own flow, so the session the screens read is a real one for
        // PHONE.
        server.logInThroughApp(context, PHONE)
        // the start's config, whose key the app encrypts the pay password with
        ConfigRepository().request().answer()
        // the profile, which the app loads at its start
        UserSession.getInstance().fetchProfile(true).answer()
        server.setPoints(PHONE, 100.0)
    }

    /** The identity check that page asked for, passed with the SMS code, its result handed back. */
    private fun passIdentityCheckBySms(page: Activity) {
        // askedFor settles the looper first, so the verify page's intent has already been
        // recorded.
        val asked = askedFor(page, DispatchVerifyActivity::class.java)
        val verify = screens.open(DispatchVerifyActivity::class.java, asked)
        // The SMS views can only be found once the ManualVerifyFragment is resumed.
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        // Sending a code makes the server record it for PHONE, which is then read back and typed.
        shownViews().first { it.id == R.id.tvGetCode }.performClick()
        idleMainUntil { server.lastCaptcha(PHONE) != null }
        (shownViews().first { it.id == R.id.etCode } as EditText).setText(server.lastCaptcha(PHONE))
        // No confirm button is clicked; the test relies on the page finishing once the code is
        // entered.
        idleMainUntil { verify.isFinishing }
        // Delivers the verify page's result code and data to the caller under the same request
        // intent, as the system would deliver onActivityResult.
        shadowOf(page).receiveResult(asked, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        // Lets the caller act on the result before the test goes on.
        settle()
    }

    /** The intent of the page that page started for a result, of type. */
    private fun askedFor(page: Activity, type: Class<*>): Intent {
        // Settles first so that any start posted to the main looper has already been recorded.
        settle()
        // Pops started-for-result entries one at a time and drops those of other types, so skipped
        // entries are lost. If none matches, the sequence ends at null and first throws
        // NoSuchElementException.
        return generateSequence { shadowOf(page).nextStartedActivityForResult?.intent }
            .first { it.component?.className == type.name }
    }

    @Test
    fun mealExpensesOfOneKindAddUpUntilTheOrderAmount() {
        server.addMealVoucher(PHONE, "E1", 15.0, "午餐券")
        server.addMealVoucher(PHONE, "E2", 12.5, "午餐券")
        // Routes order T1 of 30.00 into the dining cashier, which loads the account's two vouchers
        // from the server.
        AiRouteHub.getInstance().getRoute("/cashier/meal_expense_list")
            .withString("order_no", "T1").withDouble("order_amount", 30.0).navigate(context)
        val page = screens.next(CorporateDiningActivity::class.java)
        // the list shows once the vouchers have answered
        idleMainUntil { "15.00" in texts() && "12.50" in texts() }
        // Picking the 15.00 voucher gives one item of 15.00, which is still below the 30.00 order.
        page.click("15.00")
        idleMainUntil { page.shows("已选1项，共15.00元") }
        assertTrue(page.shows("订单金额：30.00元"))
        // one's own expenses don't add up: the second takes the place of the first
        page.click("12.50")
        // Had the two picks been summed, the summary would read 2 items and 27.50 instead.
        idleMainUntil { page.shows("已选1项，共12.50元") }
    }

    @Test
    fun payVerifyAskedByAWebPageTakesTheSmsCodeAfterAWrongOneAndAnswersThePage() {
        // The session code that the web page passes in and expects to get back in its answer.
        val session = server.openVerifySession(PHONE)
        val url = server.baseUrl() + "mall/verify.html"
        // The page URL is encoded as the url query value so its own characters do not break up the
        // route.
        screens.route(WebActivity::class.java, "/web/index?url=" + URLEncoder.encode(url, "UTF-8"))
        // Calling into the bridge before this exact URL has loaded would have no page to answer.
        idleMainUntil { shownViews().any { it is BridgeWebView && shadowOf(it).lastLoadedUrl == url } }
        val webView = shown<BridgeWebView>()
        val params = """{"session_code":"$session","type":2,"content":"转赠20积分","title":"身份验证"}"""
        // getJavascriptInterface returns a plain Object, so its call method is found by reflection
        // and opened with isAccessible.
        val nativeSide = shadowOf(webView).getJavascriptInterface(BridgeWebView.NATIVE_NAME)
        // Passes the method name, the JSON params and a callback id, the same arguments a page
        // script would send.
        nativeSide.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(nativeSide, "nativePayVerify", params, "cb_verify")
        settle()
        val page = screens.next(PayVerifyActivity::class.java)
        // no pay password: the SMS code, sent on opening
        idleMainUntil { "身份验证" in texts() && server.lastCaptcha(PHONE) != null }
        // The phone 13800000000 is shown masked as 138****0000.
        assertTrue(texts().any { it.startsWith("验证码已发送至138****0000") })
        (shownViews().first { it.id == R.id.gnpMsg } as EditText).setText("000000".takeIf { it != server.lastCaptcha(PHONE) } ?: "111111")
        // The code typed just above always differs from the sent one, so this submit must fail.
        shownViews().first { it.id == R.id.btnOk }.performClick()
        // After one wrong code the page shows 4 tries left.
        idleMainUntil { "短信验证码错误，还可尝试4次" in texts() }
        click("重新输入")
        (shownViews().first { it.id == R.id.gnpMsg } as EditText).setText(server.lastCaptcha(PHONE))
        shownViews().first { it.id == R.id.btnOk }.performClick()
        // The right code finishes the page and answers the web page through JavaScript.
        idleMainUntil { page.isFinishing }
        // The answer is the last script the web view evaluated; !! fails the test if no script was
        // run.
        val script = shadowOf(webView).lastEvaluatedJavascript!!
        // Takes the text between the first '(' and the last ')', wraps it in brackets and parses
        // it as a JSON array. Its second element is a string that holds the answer's JSON; for
        // example f(a, "{...}") gives [a, "{...}"].
        val answer = JSONObject(JSONArray("[" + script.substringAfter("(").substringBeforeLast(")") + "]").getString(1))
        // The answer must carry code 0 and the same session code that went in.
        assertEquals(0, answer.getInt("code"))
        assertEquals(session, answer.getString("session_code"))
    }

    @Test
    fun payVerifyBySmsComesBackWhenTheSystemRecreatesIt() {
        // setUp sets no pay password, so the page uses SMS here just as in the web-bridge test.
        val entity = NativePayVerifyEntity().apply { sessionCode = server.openVerifySession(PHONE); title = "身份验证" }
        // Opened directly from its intent builder, without going through the web bridge.
        val page = screens.open(PayVerifyActivity::class.java, PayVerifyActivity.buildPayVerifyIntent(context, entity))
        idleMainUntil { "身份验证" in texts() }
        // as on a rotation: the system makes the page again and restores its SMS fragment
        page.recreate()
        settle()
        // The SMS prompt with the masked phone must appear again after the page is recreated.
        idleMainUntil { texts().any { it.startsWith("验证码已发送至138****0000") } }
    }

    @Test
    fun paymentCodeOpensQrPayAfterTheIdentityCheckAndShowsTheCodeAndWhereItIsTaken() {
        // Adds merchant 1, which the code page shows as an image with this name as its content
        // description.
        server.addPayCodeMerchant("1", "员工餐厅")
        val page = screens.route(PaymentCodeActivity::class.java, "/qrcode/payment")
        // The payment-code route asks for the identity check first; PayCodeActivity is only
        // started after it passes.
        passIdentityCheckBySms(page)
        val code = screens.next(PayCodeActivity::class.java)
        val number = code.findViewById<TextView>(R.id.tvNumber)!!
        // The number comes from the server, so the test waits until it is set.
        idleMainUntil { number.text.isNotEmpty() }
        // The expected layout is 28 plus two digits, then three groups of four digits and a last
        // pair, each group after two spaces: for example "2812  3456  7890  1234  56", 18 digits
        // in all.
        assertTrue(number.text.matches(Regex("28\\d\\d {2}\\d{4} {2}\\d{4} {2}\\d{4} {2}\\d\\d")))
        val merchant = code.findViewById<ViewGroup>(R.id.llMerchants)!!.getChildAt(0) as ImageView
        assertEquals("员工餐厅", merchant.contentDescription)
        // The merchant image loads asynchronously.
        idleMainUntil { merchant.drawable != null }
        // Tapping the barcode opens its full-screen preview.
        code.findViewById<ImageView>(R.id.ivBarcode)!!.performClick()
        screens.next(BarCodePreviewActivity::class.java)
        code.findViewById<TextView>(R.id.tvUsePrompt)!!.performClick()
        // The usage prompt starts a page whose url extra is the server's pay-code guide.
        assertEquals(server.baseUrl() + "agreement/pay_code_guide.html", shadowOf(code).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun receiveCodeShowsTheUserAndAQrCodeOfTheirTransferLink() {
        val page = screens.route(ReceiveCodeActivity::class.java, "/qrcode/receive")
        // The account's uid, which the QR content is signed from.
        val uid = server.uidOf(PHONE)
        assertTrue(page.shows("张三") && page.shows("A007"))
        // The QR code is read back from the ImageView's bitmap, so its drawable must be a
        // BitmapDrawable.
        val qr = (page.findViewById<ImageView>(R.id.qrCodeImage)!!.drawable as BitmapDrawable).bitmap
        // The expected content is TRANSFER_URL followed by SignUtils.sign of the uid as an Int.
        assertEquals(ReceiveCodeActivity.TRANSFER_URL + SignUtils.sign(uid.toInt()), decode(qr))
        // the back image and 转让记录 each have their own place in the title bar
        val bar = page.findViewById<android.view.View>(R.id.titleBar)!!
        val back = page.findViewById<android.view.View>(R.id.backButton)!!
        val records = page.findViewById<android.view.View>(R.id.transferRecordsButton)!!
        // Both buttons are direct children of the title bar, back is laid out with some height,
        // and back ends at or before the point where records begins.
        assertTrue(back.parent === bar && records.parent === bar && back.height > 0 && back.right <= records.left)
        page.findViewById<android.view.View>(R.id.transferRecordsButton)!!.performClick()
        screens.next(TransferRecordActivity::class.java)
    }

    /**
     * Reads the text of the code in the bitmap with ZXing.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the ARGB ints row by row, with a stride equal to the width.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // the code is drawn black on transparent, shown on the page's white
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels.map { if (it == 0) -1 else it }.toIntArray())
        // PURE_BARCODE tells the reader that the image holds only the code, so it does not search
        // for one.
        val hints = mapOf(DecodeHintType.PURE_BARCODE to true)
        // decode throws if no code is found, which fails the calling test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
    }

    @Test
    fun paymentVerificationSwitchesFromPasswordToSmsAfterTheIdentityCheck() {
        // With a pay password set, the page opens with the password option checked.
        server.setPayPassword(PHONE, "135790")
        val page = screens.route(PaymentVerifyActivity::class.java, "/security/payment_verification")
        val sms = page.findViewById<GatCheckBox>(R.id.cb_sms_verify)!!
        val password = page.findViewById<GatCheckBox>(R.id.cb_pay_pwd_verify)!!
        idleMainUntil { password.isChecked() }
        assertFalse(sms.isChecked())
        // Only an ACTION_DOWN is sent; the identity check is expected to start from it alone.
        sms.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        passIdentityCheckBySms(page)
        // After the check passes, SMS becomes the chosen option and the password option is
        // cleared.
        idleMainUntil { sms.isChecked() }
        assertFalse(password.isChecked())
    }

    @Test
    fun autoDeductionAppShowsItsDetailAndLeavesTheListOnceClosed() {
        val list = screens.route(AutoDeductionListActivity::class.java, "/auto_deduction/apps")
        list.click("视频会员")
        // The detail page is started for a result, and that result is what makes the list change
        // below.
        val asked = askedFor(list, DeductionDetailActivity::class.java)
        val detail = screens.open(DeductionDetailActivity::class.java, asked)
        idleMainUntil { detail.shows("到期自动续费，按所选账户扣款") }
        // The rows must lay out at least 48dp tall.
        idleMainUntil { detail.findViewById<android.view.View>(R.id.startTimeItem)!!.heightDp() >= 48 }
        // each row says what its value is
        assertTrue(listOf(R.id.startTimeItem to "开通时间", R.id.serviceContentItem to "服务内容", R.id.assetItem to "扣款资产")
            .all { (row, label) -> detail.findViewById<android.view.View>(row)!!.textView(label) != null })
        detail.findViewById<android.view.View>(R.id.closeServiceView)!!.performClick()
        // Closing the service asks for confirmation first.
        click("确认解除")
        idleMainUntil { detail.isFinishing }
        // Only the result code is handed back; the list then shows its empty message.
        shadowOf(list).receiveResult(asked, shadowOf(detail).resultCode, null)
        idleMainUntil { list.shows("暂无开通自动扣款的应用") }
    }

    @Test
    fun specialQuotaPagesShowTheCardsBalanceAndItsExchangeApps() {
        // Limit 9 with a balance of 66.0, which all three pages show as 66.00.
        server.addLimit(PHONE, 9, 66.0)
        server.addLimitPlusApp(PHONE, 9, "体检中心")
        // The route carries id and title as extras; the other two routes carry only the id.
        val special = screens.route(GiveLimitActivity::class.java, "/welfare/special_quota", "id" to 9, "title" to "专项额度")
        idleMainUntil { special.shows("66.00") }
        val plus = screens.route(SpecialLimitActivity::class.java, "/welfare/special_quota_plus", "id" to 9)
        idleMainUntil { plus.shows("66.00") }
        val area = screens.route(LimitPlusExchangeAreaActivity::class.java, "/welfare/quota_plus_info", "id" to 9)
        idleMainUntil { area.shows("体检中心") }
    }

    @Test
    fun thirdAssetShowsItsBalanceAndAppsAndADealLinkShowsItsDetail() {
        // Asset 4 with a balance of 321.00 and two apps where it can be used.
        server.addThirdAsset(PHONE, "4", "321.00", "外卖平台", "打车出行")
        val page = screens.route(ThirdAssetActivity::class.java, "/welfare/third_asset", "id" to 4, "title" to "出行卡")
        idleMainUntil { page.shows("321.00") && page.shows("外卖平台") && page.shows("打车出行") }
        // 消费明细: the income list of the third-party assets, of this one
        page.findViewById<android.view.View>(R.id.tv_menu)!!.performClick()
        // The menu's start is only recorded, so its extras are read from the started intent.
        val details = shadowOf(page).nextStartedActivity
        // 0 is the default read when an extra is missing, so a missing extra fails these checks.
        assertEquals(5, details.getIntExtra(AssetsDetailsActivity.KEY_ASSET_TYPE, 0))
        assertEquals(4, details.getIntExtra(AssetsDetailsActivity.KEY_ASSET_ID, 0))

        // A fixed millisecond time, so the shown date can be compared with DateTimeUtil.formatDate
        // of the same value.
        val time = 1_700_000_000_000L
        // The pushed link names the native detail page; its URL-encoded query supplies the type,
        // amount, details and deal time.
        ConfigMessenger.push(page, "gatgive://page.gat/native?name=third_party_asset_detail&type=2&amount=%2B8.00" +
            "&details=%E9%80%80%E6%AC%BE&deal_time=$time")
        val detail = screens.next(ThirdAssetDetailActivity::class.java)
        assertTrue(detail.shows("+8.00") && detail.shows("退款") && detail.shows("收入详情"))
        // The deal time must appear in the same format that DateTimeUtil.formatDate gives.
        assertTrue(detail.shows(DateTimeUtil.formatDate(time)))
    }

    companion object {
        /**
         * The account used by every test; the SMS prompts show it masked.
         */
        const val PHONE = "13800000000"
    }
}

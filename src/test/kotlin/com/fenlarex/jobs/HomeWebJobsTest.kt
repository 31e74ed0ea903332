/*
 * Drives the home exchange areas, the card mall display zone and several native calls made from a
 * web page, all against the server that StandInRule holds, and checks what each screen shows and
 * what the page's callback gets back. setUp logs PHONE in before every test. The web tests open a
 * WebActivity on the server's base URL with openWebPage, call a bridge method by reflection
 * through callFromPage, then read the page's callback through answerTo. Pages started for a result
 * are opened by hand with screens.open, and their results are handed back with receiveResult in
 * the reverse of the order they were started.
 */
package com.fenlarex.jobs

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.common.activity.TinetWebActivity
import com.fenlarex.common.activity.WXInvoiceActivity
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.home.activity.HomeCardsAreaActivity
import com.fenlarex.home.activity.HomeDisplayZoneActivity
import com.fenlarex.home.activity.HomeShoppingAreaActivity
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.imagepicker.activity.ImagePickerActivity
import com.fenlarex.jalvitro.imagepicker.activity.ImagePreviewActivity
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.pay.verify.activity.PayVerifyActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.media.MediaPagesTest.PhoneMediaStore
import com.fenlarex.mine.activity.IMCsActivity
import com.fenlarex.mine.textView
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.click
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.settle
import com.fenlarex.server.shown
import com.fenlarex.server.texts
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ConfigRepository
import unnamed.UserSession

/** Jobs 35, 36, 37 (the home's exchange areas and card mall), 61, 71, 98, 111 and 112 (from a web page). */
@RunWith(RobolectricTestRunner::class)
class HomeWebJobsTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter rather than a stored value, so every use reads whatever server the rule holds when
     * the test runs.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        server.logInThroughApp(context, PHONE)
    }

    /** A web page of the app on the stand-in and its bridge view. */
    private fun openWebPage(): Pair<WebActivity, BridgeWebView> {
        // The url extra is the server's base URL; screens.next then takes the WebActivity this
        // navigation started, and shown() returns the displayed view as the BridgeWebView the Pair
        // asks for.
        AiRouteHub.getInstance().build("/web/index").withString("url", server.baseUrl()).navigate(context)
        val page = screens.next(WebActivity::class.java)
        return page to shown()
    }

    /** GATBridge.call(method, params, "cb_1") from the page. */
    private fun callFromPage(webView: BridgeWebView, method: String, params: String) {
        // The object registered under BridgeWebView.NATIVE_NAME is reached only through
        // reflection, so isAccessible is set before its three-string call method is invoked;
        // settle() then runs the work the call posted to the main looper.
        val nativeSide = shadowOf(webView).getJavascriptInterface(BridgeWebView.NATIVE_NAME)
        nativeSide.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(nativeSide, method, params, "cb_1")
        settle()
    }

    /** The answer that the page's callback cb_1 got: GATBridge._callback("cb_1","<answer>"). */
    private fun answerTo(webView: BridgeWebView): String {
        var script = ""
        // The closure keeps the latest evaluated script and polls until it names cb_1, so a script
        // that ran earlier and has no cb_1 never ends the wait.
        idleMainUntil { script = shadowOf(webView).lastEvaluatedJavascript ?: ""; script.contains("cb_1") }
        // The arguments between the first "(" and the last ")" are wrapped in brackets and read as
        // a JSON array: GATBridge._callback("cb_1","{\"code\":0}") gives ["cb_1","{\"code\":0}"],
        // and index 1 is the answer, itself JSON that the callers parse again.
        return JSONArray("[" + script.substringAfter("(").substringBeforeLast(")") + "]").getString(1)
    }

    @Test
    fun voucherAreaShowsTheExchangeZonesOfItsAssetType() {
        // The type extra 3 is the asset type the page asks for, which is why the text 资产类型3可兑换 is
        // expected below.
        val page = screens.route(HomeCardsAreaActivity::class.java, "/home/voucher_asset_area", "type" to 3)
        // 应用150 only appears once the server's rows have loaded, so the wait comes before any
        // check on the texts.
        idleMainUntil { "应用150" in texts() }
        assertTrue(texts().containsAll(listOf("兑换专区", "积分", "额度", "热门应用", "资产类型3可兑换")))
        // an e-card's 免手续费 has its own line under the type line, not drawn over it
        val card = page.window.decorView.textView("卡券100")!!.parent as View
        // The row is found through the parent of the 卡券100 text; a description bottom at or above
        // the fee's top means the two lines do not overlap.
        assertTrue(card.findViewById<View>(R.id.tvDesc)!!.bottom <= card.findViewById<View>(R.id.tvFee)!!.top)
    }

    @Test
    fun shoppingAreaShowsTheExchangeZones() {
        screens.route(HomeShoppingAreaActivity::class.java, "/home/recommend_asset_area", "type" to 2)
        idleMainUntil { "应用150" in texts() }
        assertTrue(texts().containsAll(listOf("兑换专区", "积分", "额度", "资产类型2可兑换")))
    }

    @Test
    fun displayZoneShowsTheCardMallsSections() {
        screens.route(HomeDisplayZoneActivity::class.java, "/home/display_zone", "type" to 1)
        idleMainUntil { "新品上架" in texts() }
        assertTrue(texts().containsAll(listOf("卡券商城", "商品1", "10积分", "热门兑换", "热卖")))
    }

    @Test
    fun webPagePaysItsOrderWithThePayPasswordAfterAWrongOne() {
        // The config request is run to its answer before the pay flow starts.
        ConfigRepository().request().answer()
        server.setPoints(PHONE, 100.0)
        server.setPayPassword(PHONE, "135790")
        // A 30-point order against 100 points, so a paid order leaves 100 - 30 = 70.
        val (payOrderNo, sessionCode) = server.createSimplePayOrder(PHONE, 30.0, "午餐")
        val (_, webView) = openWebPage()
        callFromPage(webView, "nativePay", """{"session_code":"$sessionCode","pay_order_no":"$payOrderNo","type":1}""")
        val verify = screens.next(PayVerifyActivity::class.java)
        idleMainUntil { verify.findViewById<GatInputView>(R.id.pwdInputView) != null }
        // 111111 is the wrong password: the server answers with the remaining tries, and the
        // points stay at 100.
        verify.findViewById<GatInputView>(R.id.pwdInputView)!!.content.setText("111111")
        verify.findViewById<View>(R.id.btnConfirm)!!.performClick()
        idleMainUntil { "支付密码错误，还可尝试4次" in texts() }
        assertEquals(100.0, server.points(PHONE), 0.001)

        // Tapping 重新输入 lets a second password be typed into the same field of the same verify
        // page.
        click("重新输入")
        verify.findViewById<GatInputView>(R.id.pwdInputView)!!.content.setText("135790")
        verify.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // The callback comes only after the correct password; code 0, a paid order and 70 points
        // together show that one payment was made.
        val answer = JSONObject(answerTo(webView))
        assertEquals(0, answer.getInt("code"))
        assertTrue(server.isOrderPaid(payOrderNo))
        assertEquals(70.0, server.points(PHONE), 0.001)
    }

    @Test
    fun invoiceFromWeChatAnswersThatWeChatIsMissing() {
        val (_, webView) = openWebPage()
        callFromPage(webView, "nativeWXChooseInvoice", """{"card_sign":"s","nonce_str":"n"}""")
        // With no WeChat in the test environment, the invoice page finishes straight away, and the
        // page's callback carries err_code -999.
        val picker = screens.next(WXInvoiceActivity::class.java)
        assertTrue(picker.isFinishing)
        val answer = JSONObject(answerTo(webView))
        assertEquals(-999, answer.getInt("err_code"))
        assertEquals("请安装微信客户端", answer.getString("err_msg"))
    }

    @Test
    fun onlineServiceOpensTheChatPagesForTheUser() {
        UserSession.getInstance().clearSession()
        // With no session, the route still finishes IMCsActivity at once and starts a WebActivity;
        // taking that page off the queue lets the next screens.next find the chat page.
        assertTrue(screens.route(IMCsActivity::class.java, "/customer_center/online").isFinishing)
        screens.next(WebActivity::class.java)
        // Once the profile has been fetched, the username is available both to the page and to the
        // URL check below.
        UserSession.getInstance().fetchProfile(true).answer()
        val im = screens.route(IMCsActivity::class.java, "/customer_center/online")
        assertTrue(im.isFinishing)
        val chat = screens.next(WebActivity::class.java)
        val url = chat.intent.getStringExtra("url")!!
        val username = URLEncoder.encode(UserSession.getInstance().profile.username, "UTF-8")
        assertTrue(url.contains("c_cf_WAP用户名=$username&"))
        assertFalse(url.contains("YOUR_SIGN_KEY"))
        // The token is the text between the encoded username's & and &signature=.
        val token = url.substringAfter("$username&").substringBefore("&signature=")
        // The expected signature is the SHA-1 of the token followed by &YOUR_SIGN_KEY, with each
        // byte written as two uppercase hex digits, so the byte 0x0a becomes "0A".
        val sha1 = MessageDigest.getInstance("SHA1").digest("$token&YOUR_SIGN_KEY".toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(sha1, url.substringAfter("&signature="))

        val tinet = screens.route(TinetWebActivity::class.java, "/customer_center/online_tinet")
        val webView = shown<BridgeWebView>()
        // The page must load exactly this URL with is_wap=true, and its user agent must end with "
        // native_android".
        idleMainUntil { shadowOf(webView).lastLoadedUrl == "https://m.service.example/customer_center/online_tinet?is_wap=true" }
        assertTrue(webView.settings.userAgentString.endsWith(" native_android"))
        // Calling back() on the tinetWebviewApi interface is what must finish the page, which
        // settle() lets happen.
        shadowOf(webView).getJavascriptInterface("tinetWebviewApi").javaClass.getMethod("back")
            .invoke(shadowOf(webView).getJavascriptInterface("tinetWebviewApi"))
        settle()
        assertTrue(tinet.isFinishing)
    }

    @Test
    fun wxMiniProgramWithoutWeChatSaysWeChatIsMissing() {
        val (page, _) = openWebPage()
        // The action URL asks for a mini program; without WeChat the only result checked is the
        // toast.
        AiRouteHub.getInstance().executeAction(
            page, "gatgive://action.gat/launch_wx_mini_program?userName=gh_1&path=pages/index&miniProgramType=0&callback=cb"
        )
        settle()
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun previewOfAPickedPhotoSelectsItForThePage() {
        // The shared image list is emptied first, so the picker sees only the two files added
        // here.
        PhoneMediaStore.images.clear()
        for (name in listOf("red.jpg", "blue.jpg")) {
            val file = File(context.cacheDir, name)
            FileOutputStream(file).use {
                // Each file is a real 40x30 JPEG at quality 90, so the picker has pictures it can
                // decode.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            PhoneMediaStore.images.add(file)
        }
        // PhoneMediaStore is registered under MediaStore.AUTHORITY, so the picker's media queries
        // return these two files; the read permissions granted next keep any permission prompt
        // from coming up.
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val (page, webView) = openWebPage()
        callFromPage(webView, "nativeImagePicker", """{"is_multi":true,"show_camera":0}""")
        // The bridge call starts the picker for a result, and the test opens that intent itself.
        val pick = shadowOf(page).nextStartedActivityForResult
        val picker = screens.open(ImagePickerActivity::class.java, pick.intent)
        val grid = picker.findViewById<RecyclerView>(R.id.picker_recycler)!!
        idleMainUntil { grid.childCount == 2 }
        // Tapping the second image opens the preview for a result instead of toggling the image in
        // the grid.
        grid.getChildAt(1).findViewById<ImageView>(R.id.image)!!.performClick()

        val asked = shadowOf(picker).nextStartedActivityForResult
        val preview = screens.open(ImagePreviewActivity::class.java, asked.intent)
        idleMainUntil { preview.findViewById<CheckBox>(R.id.sure_select) != null }
        // Checking sure_select shows the count 1, and sureTv then finishes the preview with its
        // result.
        preview.findViewById<CheckBox>(R.id.sure_select)!!.performClick()
        assertTrue("1" in texts())
        preview.findViewById<View>(R.id.sureTv)!!.performClick()
        assertTrue(preview.isFinishing)

        // Results travel back one step at a time: the preview's result finishes the picker, then
        // the picker's result reaches the web page, whose callback gets an array with one photo.
        shadowOf(picker).receiveResult(asked.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertTrue(picker.isFinishing)
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val picked = JSONArray(answerTo(webView))
        assertEquals(1, picked.length())
    }

    /**
     * The number that is logged in, given points and a pay password, and whose points are read
     * back.
     */
    private companion object {
        const val PHONE = "13800000000"
    }
}

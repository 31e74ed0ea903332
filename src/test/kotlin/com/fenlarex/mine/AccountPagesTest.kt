/*
 * Drives the account pages of the mine part under Robolectric: addresses, profile extras, the
 * bound mobile, settings, about and policy pages, feedback with screenshots, and switching the
 * enterprise. The MinePages rule provides the server, the context, login and ways to open a routed
 * or started screen. After acting on a page, each test checks what the server stored through get
 * or server.feedback(), and what the app started next. Waits use idleMainUntil because server
 * answers arrive off the main thread.
 */
package com.fenlarex.mine

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.MobileSmsFragment
import com.fenlarex.jalvitro.common.helper.LoadingView
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.mine.activity.AboutGiveActivity
import com.fenlarex.mine.activity.AccountSafeListActivity
import com.fenlarex.mine.activity.FrequentlyUsedDevicesActivity
import com.fenlarex.mine.activity.GivePolicyListActivity
import com.fenlarex.mine.activity.IdeaContactUsActivity
import com.fenlarex.mine.activity.InputNewMobileActivity
import com.fenlarex.mine.activity.ManagerAddressActivity
import com.fenlarex.mine.activity.MoreSafeSettingActivity
import com.fenlarex.mine.activity.MyInfoActivity
import com.fenlarex.mine.activity.MyInfoCredentialsActivity
import com.fenlarex.mine.activity.MyInfoMoreActivity
import com.fenlarex.mine.activity.NewAddressActivity
import com.fenlarex.mine.activity.SettingActivity
import com.fenlarex.mine.activity.SwitchAccountActivity
import com.fenlarex.mine.activity.VerifyMobileActivity
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.shownViews
import com.google.gson.JsonObject
import com.jalvitro.config.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.ImageUploader
import unnamed.LoginHelper
import unnamed.UserSession
import java.io.File

/** The account pages of the mine part (jobs 26, 87 to 99) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {

    @get:Rule
    val pages = MinePages()
    private val server get() = pages.server

    /**
     * Sends a GET through the app's own ApiClient and blocks on answer(), so checks read what the
     * server stored.
     */
    private fun get(path: String): JsonObject = ApiClient.getInstance().get(path, JsonObject::class.java).answer()

    /**
     * True when the text is in the intent's data string or in the string form of any extra;
     * extras!! is only reached when keySet found extras.
     */
    private fun Intent.holds(text: String) =
        dataString.orEmpty().contains(text) || extras?.keySet().orEmpty().any { extras!!.get(it).toString().contains(text) }

    @Test
    fun aNewAddressNeedsAReceiverAndIsSavedWithThePickedAreaAndListed() {
        pages.login(PHONE)
        val page = pages.openRoute("/address/add", NewAddressActivity::class.java)
        // Saving with no receiver must stop at the toast; the empty list right after shows that
        // nothing was stored.
        page.binding.saveButton.performClick()
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast())
        assertTrue(get("api/v1/my/address/list").getAsJsonArray("addresses").isEmpty)

        page.binding.receiverInput.content.setText("王五")
        page.binding.mobileInput.content.setText("13900000000")
        page.binding.detailsAddressInput.setContentText("人民路1号院3单元")
        page.binding.selectorLayout.performClick()
        // The area picker is a popup window; its content view holds the list that clickRow pages
        // through.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // One pick per level, in order; each pick replaces the list with the next level's rows.
        for (area in listOf("北京", "北京市", "东城区", "中心街道")) picker.clickRow(area)
        assertEquals("北京 北京市 东城区 中心街道", page.binding.areaView.text.toString())
        page.binding.saveButton.performClick()
        idleMainUntil { page.isFinishing }

        val list = pages.openRoute("/address/list", ManagerAddressActivity::class.java)
        idleMainUntil { list.shows("王五") }
        // The list shows the area and the street joined without spaces, unlike the area field
        // above.
        assertTrue(list.shows("北京北京市东城区中心街道人民路1号院3单元"))
        val saved = get("api/v1/my/address/list").getAsJsonArray("addresses").single().asJsonObject
        assertEquals(110101, saved.get("district_id").asInt)
        // the area tree, once stored, is read from the local store
        val asked = server.requests().count { "pcd_information" in it }
        pages.openRoute("/address/add", NewAddressActivity::class.java)
        assertEquals(asked, server.requests().count { "pcd_information" in it })
    }

    @Test
    fun recognisedTextFillsTheNewAddressWithItsArea() {
        pages.login(PHONE)
        val page = pages.openRoute("/address/add", NewAddressActivity::class.java)
        page.binding.clipboardContentEdit.setText("王五 13900000000 广东省广州市天河区体育西路1号")
        page.binding.buttonRecognize.performClick()
        // Passes once the area field holds the three parts read from the text, joined without
        // spaces.
        idleMainUntil { page.binding.areaView.text.toString() == "广东省广州市天河区" }
    }

    /**
     * Waits for the row, clicks the list's direct child that holds it, then waits for the list to
     * move on; the last level's row may stay, so for it the wait passes at once.
     */
    private fun View.clickRow(text: String) {
        val rows = findViewById<RecyclerView>(R.id.recyclerView)!!
        idleMainUntil { rows.textView(text) != null }
        var row: View = rows.textView(text)!!
        while (row.parent != rows) row = row.parent as View
        row.performClick()
        idleMainUntil { rows.textView(text) == null || text == "中心街道" }
    }

    @Test
    fun moreInfoAndCertificatePagesListTheProfilesExtras() {
        pages.login(PHONE)
        val info = pages.openRoute("/account/user_info", MyInfoActivity::class.java)
        idleMainUntil { info.findViewById<View>(R.id.rl_more)!!.visibility == View.VISIBLE }
        info.findViewById<View>(R.id.rl_more)!!.performClick()
        val more = pages.openStarted(MyInfoMoreActivity::class.java)
        // The more-info page fills from the profile, so the test waits for a row.
        idleMainUntil { more.shows("所属企业") }
        info.findViewById<View>(R.id.rl_license_info)!!.performClick()
        val credentials = pages.openStarted(MyInfoCredentialsActivity::class.java)
        idleMainUntil { credentials.shows("身份证") }
    }

    @Test
    fun changingTheBoundMobileSendsACodeToTheNewNumberAndBindsIt() {
        pages.login(PHONE)
        // Config and profile are fetched and waited for first, so the verify page has them when it
        // opens.
        ConfigUtils.getInstance().request().answer()
        UserSession.getInstance().fetchProfile(true).answer()
        val verifying = pages.openRoute("/security/modify_binding_phone", VerifyMobileActivity::class.java)
        // Waits until the page has asked for verification, then takes that request from the queue.
        idleMainUntil { shadowOf(verifying).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(verifying).nextStartedActivityForResult.intent
        val verify = pages.open(DispatchVerifyActivity::class.java, asked)
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is MobileSmsFragment && it.isResumed } }
        val sms = verify.supportFragmentManager.fragments.first { it is MobileSmsFragment }.requireView()
        sms.requireViewById<TextView>(R.id.tvGetCode).performClick()
        idleMainUntil { server.lastCaptcha(PHONE) != null }
        // The code is read from what the server sent to the old number.
        sms.requireViewById<GatInputView>(R.id.inputCode).setContentText(server.lastCaptcha(PHONE))
        sms.requireViewById<View>(R.id.btnSubmit).performClick()
        idleMainUntil { verify.isFinishing }
        // Hands the verify screen's result back to the page that asked, which then starts the next
        // step.
        shadowOf(verifying).receiveResult(asked, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)

        val change = pages.openStarted(InputNewMobileActivity::class.java)
        val mobile = change.findViewById<GatInputView>(R.id.giv_input_new_mobile)!!
        assertEquals("请输入手机号", mobile.content.hint.toString())
        mobile.setContentText(NEW_PHONE)
        change.findViewById<View>(R.id.btn_send_verify_code)!!.performClick()
        idleMainUntil { server.lastCaptcha(NEW_PHONE) != null }
        val code = change.findViewById<GatInputView>(R.id.giv_verify_code_of_new_mobile)!!
        assertEquals("请输入验证码", code.content.hint.toString())
        // Always differs from the sent code: if the server sent 000000 this types 111111,
        // otherwise 000000.
        code.setContentText(if (server.lastCaptcha(NEW_PHONE) == "000000") "111111" else "000000")
        change.findViewById<View>(R.id.btn_change_mobile_commit)!!.performClick()
        idleMainUntil { server.requests().any { "modify_phone" in it } }
        // the wrong code's field is marked
        val line = code.findViewById<View>(R.id.gat_input_view_line_bottom)!!
        // The bottom line of the code field turns to the error colour once the server has refused
        // the code.
        idleMainUntil { (line.background as ColorDrawable).color == change.getColor(R.color.input_layout_label_error_color) }
        assertFalse(change.isFinishing)
        code.setContentText(server.lastCaptcha(NEW_PHONE))
        change.findViewById<View>(R.id.btn_change_mobile_commit)!!.performClick()
        // With the right code the page finishes, and the profile on the next line must hold the
        // new number.
        idleMainUntil { change.isFinishing }
        assertEquals(NEW_PHONE, get("api/v1/my/user_profile").get("mobile").asString)
    }

    @Test
    fun settingsListTheirRowsAndSigningOutOpensTheLoginPage() {
        pages.login(PHONE)
        val settings = pages.openRoute("/setting/index", SettingActivity::class.java)
        // Each row is waited for, since the rows are filled after the page opens.
        for (row in listOf("账户与安全", "隐私设置", "政策与协议", "清除缓存", "关于给到")) idleMainUntil { settings.shows(row) }
        // a row with no arrow shows its value at its end, clear of its label
        val label = settings.window.decorView.textView("关于给到")!!
        val version = (label.parent as View).findViewById<TextView>(R.id.content)!!
        idleMainUntil { version.width > 0 }
        // The value's left edge must not start before the label's right edge.
        assertTrue(version.left >= label.right)
        settings.click("账户与安全")
        val safety = pages.openStarted(AccountSafeListActivity::class.java)
        for (row in listOf("手机号", "密码管理", "常用设备", "更多安全设置")) idleMainUntil { safety.shows(row) }
        safety.click("常用设备")
        // Only that the devices page was started; it is not opened.
        pages.started(FrequentlyUsedDevicesActivity::class.java)
        safety.click("更多安全设置")
        val more = pages.openStarted(MoreSafeSettingActivity::class.java)
        // a row of its own height, not cut to its label
        idleMainUntil { more.findViewById<View>(R.id.unregisterEntry)!!.heightDp() >= 48 }

        settings.findViewById<View>(R.id.tv_setting_exit)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pages.started(LoginActivity::class.java)
        // Checked after the login page starts, so signing out must have finished by then.
        assertFalse(LoginHelper.isLoggedIn(pages.context))
    }

    @Test
    fun aboutRowsOpenTheIntroductionThePoliciesAndTheAgreement() {
        pages.login(PHONE)
        ConfigUtils.getInstance().request().answer()
        val about = pages.openRoute("/account/about_us", AboutGiveActivity::class.java)
        // The about page's rows are laid out before they are clicked.
        idleMainUntil { about.findViewById<View>(R.id.itemIntroduce)!!.heightDp() >= 48 }
        about.findViewById<View>(R.id.itemIntroduce)!!.performClick()
        // The page text is found in the data string or in an extra of the intent that was started.
        assertTrue(nextStarted().holds("agreement/introduce.html"))
        about.findViewById<View>(R.id.itemFeedback)!!.performClick()
        pages.started(IdeaContactUsActivity::class.java)
        about.findViewById<View>(R.id.itemPolicy)!!.performClick()

        val policies = pages.openStarted(GivePolicyListActivity::class.java)
        policies.findViewById<View>(R.id.itemPrivacyPolicy)!!.performClick()
        assertTrue(nextStarted().holds("agreement/privacy_policy.html"))
        policies.findViewById<View>(R.id.itemUserAgreement)!!.performClick()
        assertTrue(nextStarted().holds("agreement/user_agreement.html"))
    }

    /**
     * Waits until a start is queued, then removes and returns it, so every call reads a new start.
     */
    private fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleMainUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** A w by h screenshot in the cache, as the picker hands it over. */
    private fun shot(w: Int, h: Int): ImageItem {
        // The size is in the file name, so shot(31, 17) and shot(17, 31) are different files.
        val file = File(pages.context.cacheDir, "shot${w}x$h.jpg")
        file.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return ImageItem().apply { path = file.path; name = file.name }
    }

    @Test
    fun feedbackWithTwoScreenshotsIsStoredAndThanked() {
        // a phone's free storage; Robolectric's file systems report none
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        pages.login(PHONE)
        val page = pages.openRoute("/customer_center/feedback", IdeaContactUsActivity::class.java)
        val shots = ArrayList((1..2).map { n -> shot(40, 40 * n) })
        // Hands the page two screenshots, 40 by 40 and 40 by 80, as the picker's result would; the
        // count then reads 2 of 4.
        page.onActivityResult(0x100, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerActivity.extra.pick.selected", shots))
        assertEquals("2/4", page.findViewById<TextView>(R.id.selected_image_size)!!.text.toString())
        val idea = page.findViewById<EditText>(R.id.et_idea)!!
        idea.setText("页面转圈")
        page.findViewById<View>(R.id.tv_menu)!!.performClick()
        // "页面转圈" is 4 characters, short of the 10 the toast asks for, so nothing is sent.
        assertEquals("意见内容不能少于10个字", ShadowToast.getTextOfLatestToast())
        idea.setText("扫码支付后页面一直转圈，没有结果")
        page.findViewById<View>(R.id.tv_menu)!!.performClick()

        idleMainUntil { server.feedback().isNotEmpty() }
        // One feedback, carrying both screenshots.
        assertEquals(2, server.feedback().single().getAsJsonArray("snapshots").size())
        // The thank-you dialog is waited for after the feedback is stored.
        idleMainUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.textView("感谢您的反馈") != null }
    }

    @Test
    fun feedbackWhoseScreenshotCannotBeUploadedEndsItsLoading() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        pages.login(PHONE)
        val page = pages.openRoute("/customer_center/feedback", IdeaContactUsActivity::class.java)
        page.onActivityResult(0x100, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerActivity.extra.pick.selected", arrayListOf(shot(40, 40))))
        page.findViewById<EditText>(R.id.et_idea)!!.setText("扫码支付后页面一直转圈，没有结果")
        // With the server stopped the screenshot upload fails; the page must still take its
        // loading view down.
        server.stop()
        page.findViewById<View>(R.id.tv_menu)!!.performClick()
        // Passes when no LoadingView shown on screen still has its loading layout showing.
        idleMainUntil { shownViews().none { it is LoadingView && it.loadingLayout?.isShown == true } }
    }

    @Test
    fun feedbackScreenshotsKeepTheirOrderWhenTheSecondWasUploadedBefore() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        pages.login(PHONE)
        val second = shot(17, 31)
        // The second screenshot is uploaded on its own first, and its URL is kept.
        val secondUrl = ImageUploader.getInstance().uploadImages(listOf(second.path)).answer().single()
        val page = pages.openRoute("/customer_center/feedback", IdeaContactUsActivity::class.java)
        // The first shot is new and the second was already uploaded; they are handed over in that
        // order.
        page.onActivityResult(0x100, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerActivity.extra.pick.selected", arrayListOf(shot(31, 17), second)))
        page.findViewById<EditText>(R.id.et_idea)!!.setText("扫码支付后页面一直转圈，没有结果")
        page.findViewById<View>(R.id.tv_menu)!!.performClick()
        idleMainUntil { server.feedback().isNotEmpty() }
        // The second snapshot must be the second screenshot's URL, so upload order does not change
        // the list order.
        assertEquals(secondUrl, server.feedback().single().getAsJsonArray("snapshots")[1].asString)
    }

    @Test
    fun switchingTheEnterpriseGoesOnInTheNewEnterprise() {
        server.addEnterprise("E2", "二号企业")
        // The second enterprise and the membership are added before login, so the switch row has
        // somewhere to go.
        server.addMembership(PHONE, "E2")
        pages.login(PHONE)
        val settings = pages.openRoute("/setting/index", SettingActivity::class.java)
        val switch = settings.findViewById<View>(R.id.tvSwitchAccount)!!
        // The switch row is shown only once it has loaded, so it is waited for.
        idleMainUntil { switch.visibility == View.VISIBLE }
        switch.performClick()

        val page = pages.openStarted(SwitchAccountActivity::class.java)
        page.click("二号企业")
        // Choosing the enterprise goes on to the main page; the profile must then name the new
        // enterprise and the user stay signed in.
        pages.started(MainActivity::class.java)
        assertEquals("二号企业", get("api/v1/my/user_profile").get("e_name").asString)
        assertTrue(LoginHelper.isLoggedIn(pages.context))
    }

    companion object {
        const val PHONE = "13800000000"
        const val NEW_PHONE = "13900000002"
    }
}

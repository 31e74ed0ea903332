/*
 * Opens the mine part's more pages by their routes through the MinePages rule, drives them as a
 * user would, and checks the result on the server as well as on screen. profile and post call
 * ApiClient directly and block on answer(), so a test can read back what a page saved or use what
 * it set. Most tests log in, fetch the profile or config, then open the page, since the pages read
 * that state when they open. Pages started for a result are opened by hand, and their results are
 * handed back with receiveResult.
 */
package com.fenlarex.jobs

import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity
import com.fenlarex.jalvitro.authentication.ui.ManualVerifyFragment
import com.fenlarex.jalvitro.contacts.ui.activity.DeptActivity
import com.fenlarex.jalvitro.contacts.ui.activity.EmpSearchActivity
import com.fenlarex.jalvitro.contacts.ui.activity.EmployeeInfoActivity
import com.fenlarex.jalvitro.contacts.ui.activity.HomeActivity
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.mine.MinePages
import com.fenlarex.mine.activity.EditLandLineActivity
import com.fenlarex.mine.activity.FootprintsActivity
import com.fenlarex.mine.activity.FrequentlyUsedDevicesActivity
import com.fenlarex.mine.activity.PasswordSettingActivity
import com.fenlarex.mine.activity.SimilarActivity
import com.fenlarex.mine.click
import com.fenlarex.mine.shows
import com.fenlarex.mine.textView
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.verify.ui.ModifyPasswordFragment
import com.fenlarex.verify.ui.ModifyPayPwdActivity
import com.google.gson.JsonObject
import com.jalvitro.config.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.PolicyRepository
import unnamed.EmployeeSelectionHelper
import unnamed.UserSession

/**
 * Jobs 86, 89, 92, 93 and 100 (department, search page, employee card) from their routes against the stand-in;
 * the other jobs of the mine part's more pages have theirs in AccountPagesTest, RecordPagesTest,
 * ContactsPagesTest and AssistantPagesTest.
 */
@RunWith(RobolectricTestRunner::class)
class MineMoreJobsTest {

    @get:Rule
    val pages = MinePages()
    /**
     * A getter, so every use reads the rule's current server.
     */
    private val server get() = pages.server

    /**
     * Reads the profile straight from the server, so a saved value is checked where it was stored
     * and not only on screen.
     */
    private fun profile(): JsonObject = ApiClient.getInstance().get("api/v1/my/user_profile", JsonObject::class.java).answer()

    private fun post(path: String, body: JsonObject): JsonObject = ApiClient.getInstance().post(path, body, JsonObject::class.java).answer()

    @Test
    fun footprintsListTheViewedProductsAndSimilarShowsTheOthersOnSale() {
        pages.login(PHONE)
        val footprints = pages.openRoute("/footprint/index", FootprintsActivity::class.java)
        idleMainUntil { footprints.shows("体检套餐 基础版") && footprints.shows("体检套餐 女性专享版") }
        // the first row's 看相似
        footprints.findViewById<View>(R.id.tvSimilar)!!.performClick()

        // The first row's 看相似 starts SimilarActivity, which lists 基础版 and 深度版 but not 女性专享版.
        val similar = pages.openStarted(SimilarActivity::class.java)
        idleMainUntil { similar.shows("体检套餐 深度版") }
        assertTrue(similar.shows("体检套餐 基础版"))
        // a card's title stands under its picture, not on it
        val title = similar.window.decorView.textView("体检套餐 深度版")!!
        val picture = (title.parent as View).findViewById<View>(R.id.ivImage)!!
        // A height above zero is required as well, since a zero-height picture would let the
        // layout check pass without a picture being drawn.
        assertTrue(picture.height > 0 && title.top >= picture.bottom)
        assertFalse(similar.shows("体检套餐 女性专享版"))

        // the first tap on 编辑 enters edit mode: the bar with 全选 and 删除 shows and 编辑 turns into 完成
        val option = footprints.findViewById<View>(R.id.option)!!
        // The bar with 全选 and 删除 is GONE until the first tap on 编辑.
        assertEquals(View.GONE, option.visibility)
        footprints.click("编辑")
        assertEquals(View.VISIBLE, option.visibility)
        assertTrue(footprints.shows("完成"))
    }

    @Test
    fun aLandlineIsCheckedForItsFormatThenSavedToTheProfile() {
        pages.login(PHONE)
        UserSession.getInstance().fetchProfile(true).answer()
        val page = pages.openRoute("/account/modify_telphone", EditLandLineActivity::class.java)
        val input = page.findViewById<GatInputView>(R.id.inputView)!!
        // 010--1234 fails the format check: a toast shows, nothing is saved and the page stays
        // open.
        input.setContentText("010--1234")
        page.findViewById<View>(R.id.btnSave)!!.performClick()
        assertEquals("座机号码格式不正确", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)

        input.setContentText("010-12345678")
        page.findViewById<View>(R.id.btnSave)!!.performClick()
        idleMainUntil { page.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // 010-12345678 passes the check; the page finishes, and the server profile now holds that
        // telephone.
        assertEquals("010-12345678", profile().get("telephone").asString)
    }

    @Test
    fun aPayPasswordSetAfterTheSmsCheckTurnsTheRowIntoChangingIt() {
        pages.login(PHONE)
        ConfigUtils.getInstance().request().answer()
        UserSession.getInstance().fetchProfile(true).answer()
        val settings = pages.openRoute("/security/manage_password", PasswordSettingActivity::class.java)
        // tv_go_to_set only becomes visible once the page has loaded, and it stays GONE after a
        // pay password has been set.
        idleMainUntil { settings.findViewById<View>(R.id.tv_go_to_set)!!.visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.rl_setting_pay_password)!!.performClick()

        val change = pages.openStarted(ModifyPayPwdActivity::class.java)
        // The change page starts the verification for a result; the test waits for that start,
        // then opens the intent itself.
        idleMainUntil { shadowOf(change).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(change).nextStartedActivityForResult.intent
        val verify = pages.open(DispatchVerifyActivity::class.java, asked)
        idleMainUntil { verify.supportFragmentManager.fragments.any { it is ManualVerifyFragment && it.isResumed } }
        val sms = verify.supportFragmentManager.fragments.first { it is ManualVerifyFragment }.requireView()
        sms.requireViewById<TextView>(R.id.tvGetCode).performClick()
        idleMainUntil { server.lastCaptcha(PHONE) != null }
        // Typing the sent code is enough for the verify page to finish, with no extra tap.
        sms.requireViewById<EditText>(R.id.etCode).setText(server.lastCaptcha(PHONE))
        idleMainUntil { verify.isFinishing }
        // Handing the verify result back by hand is what shows the ModifyPasswordFragment form.
        shadowOf(change).receiveResult(asked, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)

        idleMainUntil { change.supportFragmentManager.fragments.any { it is ModifyPasswordFragment && it.isResumed } }
        val form = change.supportFragmentManager.fragments.first { it is ModifyPasswordFragment }.requireView()
        form.requireViewById<GatInputView>(R.id.inputPassword).setContentText("pay135790")
        form.requireViewById<View>(R.id.btnComplete).performClick()
        idleMainUntil { change.isFinishing }
        assertEquals("修改支付密码成功", ShadowToast.getTextOfLatestToast())
        // the new password is the one a pay-password check then takes
        val session = post("api/v1/account/verify_session", JsonObject()).get("session_code").asString
        // verify_type 3 with the MD5 of pay135790 checks the new pay password against a fresh
        // session code.
        post("api/v1/account/check_verify_code", JsonObject().apply {
            addProperty("session_code", session); addProperty("verify_type", 3); addProperty("verify_code", MD5Util.enc("pay135790"))
        })

        val again = pages.openRoute("/security/manage_password", PasswordSettingActivity::class.java)
        idleMainUntil { again.shows("修改支付密码") }
        // On reopening, the row reads 修改支付密码 and tv_go_to_set is GONE.
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_go_to_set)!!.visibility)
    }

    @Test
    fun trustedDevicesShowThisRegisteredPhoneAsTheCurrentOne() {
        pages.login(PHONE)
        // what the start page does
        PolicyRepository().registerDevice(pages.context).answer()
        val page = pages.openRoute("/security/frequently_used_devices", FrequentlyUsedDevicesActivity::class.java)
        // Under Robolectric, Build.MODEL is the model that the registered device reports, and
        // tvCurrentDevice marks it as the current device.
        idleMainUntil { page.shows(Build.MODEL) }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvCurrentDevice)!!.visibility)
    }

    @Test
    fun contactsSearchOpensAColleaguesCardAndADepartmentListsItsStaff() {
        // 赵六 has two links, so the card has two link rows; 李四 is employee 20001 in department 2,
        // 财务部, under department 1.
        server.addAccount(COLLEAGUE, "赵六")
        server.addEmployeeLink(server.uidOf(COLLEAGUE).toInt(), "转让积分", "main.mine.to_point")
        server.addEmployeeLink(server.uidOf(COLLEAGUE).toInt(), "查看额度", "main.mine.to_point")
        server.putDepartment(2, "财务部", 1)
        server.putEmployee(20001, "李四", 2, "E20001")
        pages.login(PHONE)
        UserSession.getInstance().fetchProfile(true).answer()
        // The identity is synced after the profile fetch, so the contacts home page knows who is
        // looking.
        EmployeeSelectionHelper.syncUserIdentity(pages.context)
        val home = pages.openRoute("/contacts/index", HomeActivity::class.java)
        idleMainUntil { home.shows("赵六") && home.shows("李四") }

        // The search page is routed with the keyword 赵, and tapping 赵六 starts that colleague's
        // card.
        val search = pages.screens.route(EmpSearchActivity::class.java, "/contacts/search", "keywords" to "赵")
        search.click("赵六")
        val card = pages.openStarted(EmployeeInfoActivity::class.java)
        // The card shows the colleague's number as well as the name.
        idleMainUntil { card.shows(COLLEAGUE) }
        assertTrue(card.shows("赵六"))
        // both link rows take their room, the second too
        idleMainUntil { (card.window.decorView.textView("查看额度")?.height ?: 0) > 0 }

        // Department 2 lists its own staff, 李四, and not 赵六, who belongs to none of the departments
        // set up here.
        val dept = pages.screens.route(DeptActivity::class.java, "/contacts/department", "dept_id" to 2)
        idleMainUntil { dept.shows("李四") }
        assertTrue(dept.shows("财务部"))
        assertFalse(dept.shows("赵六"))
    }

    /**
     * PHONE is the account that logs in; COLLEAGUE is the second account, whose card the search
     * opens.
     */
    companion object {
        const val PHONE = "13800000000"
        const val COLLEAGUE = "13900000005"
    }
}

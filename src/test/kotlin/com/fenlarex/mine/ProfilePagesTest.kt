/*
 * Drives the profile pages of the mine part under Robolectric against the server held by
 * StandInRule, logging in through the app before each test. Each test reaches its page as the app
 * does: it navigates by route through AiRouteHub, takes the intent that was started and opens that
 * activity through the rule's screens. It then acts on the page's views and reads the outcome back
 * from the server through ApiClient, not from the page. The waits with idleMainUntil cover answers
 * and layouts that arrive after the action.
 */
package com.fenlarex.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.mine.activity.EditAddressActivity
import com.fenlarex.mine.activity.EditEmailActivity
import com.fenlarex.mine.activity.MyInfoActivity
import com.fenlarex.mine.activity.PrivateSettingActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.answer
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.google.gson.JsonObject
import com.jalvitro.config.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient

/** The mine part's profile pages (address, personal info, e-mail, privacy) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfilePagesTest {

    /**
     * The rule owns the server, context and screens that the fields below read from.
     */
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, so the server is read from the rule on each use rather than once at construction.
     */
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Every test runs as this phone's account; the personal-info test expects the same number
        // in its mobile row.
        login("13800000000")
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        screens.open(type, intent)

    /** Opens a page by its route, as app code does. */
    private fun <T : Activity> openRoute(route: String, type: Class<T>): T {
        AiRouteHub.getInstance().build(route).navigate(context)
        // navigate only records the start in the shadow application, so the recorded intent is
        // taken here and checked against type before that page is opened with it, which carries
        // its extras, such as the address id.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    /**
     * Sends a GET for path through the logged-in client and returns the server's JSON answer,
     * which is used to check what the pages saved.
     */
    private fun get(path: String): JsonObject = ApiClient.getInstance().get(path, JsonObject::class.java).answer()

    /** An address saved before (the new-address page: AccountPagesTest) is edited on its page. */
    @Test
    fun savingTheEditAddressPageChangesTheStandInsAddress() {
        val address = JsonObject().apply {
            addProperty("name", "李四"); addProperty("mobile", "13900000000"); addProperty("address", "人民路1号院")
            addProperty("province_id", 11); addProperty("city_id", 1101); addProperty("area", "北京 北京市")
        }
        // The id the server gives the new address is the one the edit route's id parameter points
        // at.
        val id = ApiClient.getInstance().post("api/v1/my/address/add", address, JsonObject::class.java)
            .answer().get("id").asInt
        val page = openRoute("/address/edit?id=$id", EditAddressActivity::class.java)
        // Waits until the page has loaded the address, so the edit below replaces the loaded
        // receiver and does not land in an empty form.
        idleMainUntil { page.receiver == "李四" }

        page.binding.receiverInput.content.setText("王五")
        page.binding.saveButton.performClick()
        // A lambda, so each call reads the list again; single fails if saving added a second
        // address instead of changing this one.
        val saved = { get("api/v1/my/address/list").getAsJsonArray("addresses").single().asJsonObject }
        idleMainUntil { saved().get("name").asString == "王五" }
        // The mobile number has to come through the edit unchanged, so only the receiver was
        // replaced.
        assertEquals("13900000000", saved().get("mobile").asString)
    }

    @Test
    fun personalInfoPageShowsTheStandInsProfile() {
        val page = openRoute("/account/user_info", MyInfoActivity::class.java)
        val row = page.findViewById<View>(R.id.rl_mobile)!!
        val mobile = row.findViewById<TextView>(R.id.content)!!
        idleMainUntil { mobile.text.toString() == "13800000000" }
        // a row of its own height, not cut to its texts
        idleMainUntil { row.heightDp() >= 48 }
    }

    @Test
    fun newEmailReachesTheStandInsProfile() {
        ConfigUtils.getInstance().request().answer()
        val page = openRoute("/account/modify_email", EditEmailActivity::class.java)
        page.findViewById<GatInputView>(R.id.inputView)!!.setContentText("zhangsan@mail.fenlarex.test")
        page.findViewById<View>(R.id.btnSave)!!.performClick()
        // The page finishing marks the end of the save; only then is the profile read from the
        // server.
        idleMainUntil { page.isFinishing }
        assertEquals("zhangsan@mail.fenlarex.test", get("api/v1/my/user_profile").get("email").asString)
    }

    @Test
    fun personalServiceSwitchReachesTheStandIn() {
        // The account starts with the service on (1), so a single tap must turn it off.
        assertEquals(1, get("api/v1/my/privacy_setting").get("is_enable_personal_service").asInt)
        val page = open(PrivateSettingActivity::class.java)
        val list = page.findViewById<PtrRecyclerView>(R.id.refreshRecyclerView)!!.recyclerView
        var box: View? = null
        idleMainUntil {
            // The list fills in later, so its laid-out rows are searched on each wait until one
            // holds the check box, and the first one found is taken.
            box = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(R.id.gcbCheckBox) }
            box != null
        }
        box!!.performClick()
        // The tap only counts once the server itself reports 0.
        idleMainUntil { get("api/v1/my/privacy_setting").get("is_enable_personal_service").asInt == 0 }
    }

    private fun login(phone: String) = server.logInThroughApp(context, phone)
}

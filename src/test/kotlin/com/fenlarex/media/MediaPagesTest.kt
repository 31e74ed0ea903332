/*
 * Drives the app's media, live, survey, share, image-picker, step-counter and host-switch screens
 * under Robolectric, against a BackendStandIn server that is started fresh for each test. Screens
 * are reached the way the app reaches them: a route is navigated, the queued start intent is read
 * from the shadow application, and the activity is built through a controller kept in screens so
 * that tearDown can close it. Web pages are driven through callFromPage, which calls the bridge's
 * native object directly and reads the answer back from the last evaluated script. waitFor
 * advances the main looper in small steps while server answers arrive on other threads.
 */
package com.fenlarex.media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.blessing.ui.BlessingVideoPlayerActivity
import com.fenlarex.common.activity.WebActivity
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.jalvitro.imagepicker.activity.ImagePickerActivity
import com.fenlarex.jalvitro.jsbridge.BridgeWebView
import com.fenlarex.jalvitro.live.ui.LiveRoomActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.stepcounter.activity.HealthKitAuthClientActivity
import com.fenlarex.jalvitro.stepcounter.local.StepDataDbHelper
import com.fenlarex.jalvitro.video.VideoPlayerFragment
import com.fenlarex.kaiframework.debug.activity.DebugActivity
import com.fenlarex.kaiframework.debug.activity.HostSwitchActivity
import com.fenlarex.kaiframework.debug.activity.SpFileListActivity
import com.fenlarex.kaiframework.share.ShareDelegateActivity
import com.fenlarex.kaiframework.share.platfrom.gat.GatHelpActivity
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.answer
import com.fenlarex.server.logInThroughApp
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvitro.config.ConfigUtils
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.util.DataSource
import unnamed.DateUtil
import unnamed.DomainConfigProvider
import unnamed.TokenCache
import unnamed.TokenManager

/**
 * Video, live room, survey, share, image picker, step counter and the host switch, opened as the
 * app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPagesTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and its own
     * request log.
     */
    private lateinit var server: BackendStandIn
    private lateinit var context: Context
    /**
     * Every controller built by open, in the order the screens were opened; tearDown walks this
     * list to close them.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        context = RuntimeEnvironment.getApplication()
        // TokenCache is static, so a token left by an earlier test in the same process would
        // otherwise still be there.
        TokenCache.clear()
    }

    @After
    fun tearDown() {
        // Each controller was taken to resumed by setup() in open, so pause, stop and destroy is
        // the legal order back down.
        screens.forEach { it.pause().stop().destroy() }
        // Token refresh is ended before the server goes away, the order kept here.
        TokenManager.getInstance().stopRefresh()
        server.stop()
    }

    /**
     * The custom host has to be saved before the login, so that the login request already goes to
     * this test's server and not to the configured one.
     */
    private fun useStandIn() {
        DomainConfigProvider.saveUseCustom(context, true)
        DomainConfigProvider.saveCustomHost(context, server.hostAndPort())
        server.logInThroughApp(context, PHONE)
    }

    /**
     * The controller is added to screens before setup() runs, so it is in the list for tearDown
     * even if setup throws.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /** The screen that the app started last, opened; it must be of type. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        // nextStartedActivity removes the intent from the application's queue, so each start can
        // be read only once; if nothing was started it is null and the next line fails.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    private fun <T : Activity> openRoute(route: String, type: Class<T>): T {
        // navigate only queues the start intent under Robolectric; openStarted then builds the
        // screen from it.
        AiRouteHub.getInstance().build(route).navigate(context)
        return openStarted(type)
    }

    /**
     * Polls done for up to 15 seconds of wall time. Each turn moves the main looper 20 ms of
     * virtual time and then sleeps 5 ms so that work on other threads, such as HTTP calls to the
     * server, can finish; a 3000 ms video therefore needs about 150 turns.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // The condition is checked once more after the loop, so a result that lands right at the
        // deadline still passes and a timeout fails here.
        assertTrue(done())
    }

    /**
     * Depth-first search that checks the view itself before its children, so the first match in
     * layout order wins; null if nothing in the tree matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Button and EditText are TextViews too, so their labels are included, in depth-first layout
     * order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A web page of the app on the stand-in, and its bridge view once the page is loaded. */
    private fun openWebPage(path: String): Pair<WebActivity, BridgeWebView> {
        // server.baseUrl() ends in a slash, so path is given without a leading one.
        val url = server.baseUrl() + path
        // The page URL travels as a query parameter of the route, so it is encoded to keep its own
        // ? and & from splitting the route's query.
        val page = openRoute("/web/index?url=" + URLEncoder.encode(url, "UTF-8"), WebActivity::class.java)
        var webView: BridgeWebView? = null
        waitFor {
            webView = find(page.window.decorView, BridgeWebView::class.java)
            // The page counts as loaded only once the bridge view exists and its last loaded URL
            // equals the page URL exactly.
            webView?.let { shadowOf(it).lastLoadedUrl } == url
        }
        return page to webView!!
    }

    /** GATBridge.call(method, params, callback) from the page; the answer given to the callback. */
    private fun callFromPage(webView: BridgeWebView, method: String, params: String, answered: Boolean = true): String? {
        // The id depends only on method, so two calls of the same method in one test share it; the
        // share test does not wait on the first of its two calls.
        val callbackId = "cb_$method"
        val nativeSide = shadowOf(webView).getJavascriptInterface(BridgeWebView.NATIVE_NAME)
        // The native object is reached by reflection and made accessible, so the call goes in as
        // the page's script would make it, without running any JavaScript.
        nativeSide.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(nativeSide, method, params, callbackId)
        // For calls whose answer comes only after another screen returns, the looper is run once
        // to let the call start its work, and the test reads the answer itself later.
        if (!answered) {
            shadowOf(Looper.getMainLooper()).idle()
            return null
        }
        var script = ""
        waitFor { script = shadowOf(webView).lastEvaluatedJavascript ?: ""; script.contains(callbackId) }
        // GATBridge._callback("cb_x","<the answer as a JSON string>")
        return JSONArray("[" + script.substringAfter("(").substringBeforeLast(")") + "]").getString(1)
    }

    @Test
    fun blessingVideoPageLoadsTheBlessingAndPlaysItsVideoToTheEnd() {
        useStandIn()
        // Sets what the blessing route's page loads; "去看看" is the button text the page is then
        // expected to show.
        server.publishBlessing("b1", "去看看", "新年祝福")
        // the device plays the stand-in's 3-second video
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(server.baseUrl() + "blessing/b1.mp4"), ShadowMediaPlayer.MediaInfo(3000, 0)
        )
        val page = openRoute("/blessing/detail?id=b1", BlessingVideoPlayerActivity::class.java)
        // The button text comes from the server's answer, so its appearance shows that the
        // blessing was loaded.
        waitFor { page.findViewById<TextView>(R.id.videoBlessingButton)?.text?.toString() == "去看看" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.clContent)!!.visibility)
        val seeAgain = page.findViewById<View>(R.id.seeAgain)!!
        // Hidden while the video plays; the next wait only passes once the 3000 ms of playback run
        // out.
        assertEquals(View.INVISIBLE, seeAgain.visibility)
        waitFor { seeAgain.visibility == View.VISIBLE }
        // both buttons take room; 重新播放 plays the video again
        val button = page.findViewById<View>(R.id.videoBlessingButton)!!
        assertTrue(seeAgain.height > 0 && button.width > 0 && button.height > 0)
        seeAgain.performClick()
        // Hiding the button again shows that playback started once more.
        waitFor { seeAgain.visibility == View.INVISIBLE }
    }

    @Test
    fun videoPlayerFragmentPlaysALocalClipOverItsPlaceholderToTheEnd() {
        // The file only has to exist; its length and duration come from the media info registered
        // below.
        val clip = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        // Both the plain path and the file URI are registered, so the 1000 ms clip is known
        // whichever form the player opens.
        for (source in listOf(clip.path, Uri.fromFile(clip).toString())) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), ShadowMediaPlayer.MediaInfo(1000, 0))
        }
        // DebugActivity serves only as a host with a fragment manager for the fragment.
        val host = open(DebugActivity::class.java, Intent(context, DebugActivity::class.java))
        val fragment = VideoPlayerFragment.newInstance(null, Uri.fromFile(clip).toString(), false, true)
        // commitNow attaches the fragment right away, so requireView() on the next line already
        // has a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val playerView = fragment.requireView().findViewById<StyledPlayerView>(R.id.playerView)!!
        waitFor { playerView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.placeHolderImage)!!.visibility)
        // With 1000 ms of media and 20 ms per waitFor turn, the end is reached after about 50
        // turns.
        waitFor { playerView.player?.playbackState == Player.STATE_ENDED }
    }

    @Test
    fun huaweiHealthWithoutHmsGoesOnToTheHuaweiIdSignInPage() {
        val page = open(HealthKitAuthClientActivity::class.java, Intent(context, HealthKitAuthClientActivity::class.java))
        // Lets the start that the page posts run before the for-result queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = shadowOf(page).nextStartedActivityForResult
        // Checks the request code and target package of the sign-in request as they stand.
        assertEquals(1002, signIn.requestCode)
        assertEquals("com.huawei.hwid", signIn.intent.`package`)
    }

    @Test
    fun liveRoomOpensTheLivePageWithoutItsHeader() {
        useStandIn()
        val live = server.baseUrl() + "live/room/8.html?volcengine_live=true"
        // hide=true is passed in the route's query; the live URL is encoded because it carries its
        // own query.
        val page = openRoute("/live/room?hide=true&live_url=" + URLEncoder.encode(live, "UTF-8"), LiveRoomActivity::class.java)
        // Passes only when the bridge view has loaded the live URL exactly, query included.
        waitFor { find(page.window.decorView, BridgeWebView::class.java)?.let { shadowOf(it).lastLoadedUrl } == live }
    }

    @Test
    fun globalSurveyPopupOpensTheSurveyPageTheStandInHandsOut() {
        useStandIn()
        // The popup and its target page come from the server's survey setting given here.
        server.setGlobalSurvey("survey/annual.html", 0)
        open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.latestPopupWindow?.isShowing == true }
        val popup = app.latestPopupWindow.contentView
        assertTrue(texts(popup).any { it.startsWith("答问卷，有机会得奖品") })
        // Pops every start that MainActivity made while opening, so the start read after the click
        // can only be the popup's.
        while (app.nextStartedActivity != null) { /* the main page's own starts */ }
        popup.performClick()
        val started = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // The whole extras bundle is searched as text, so the test does not depend on the extra's
        // key.
        assertTrue(started.extras.toString().contains(server.baseUrl() + "survey/annual.html"))
    }

    @Test
    fun shareSheetOffersTheInAppChannelAndTheAddressBookShareAnswersThePage() {
        useStandIn()
        val (_, webView) = openWebPage("share/page.html")
        val share = """{"channel":132,"type":102,"title":"福利","link":"${server.baseUrl()}a.html","hasToast":false}"""
        // answered is false because the bridge answers only after a channel has been picked on the
        // sheet.
        callFromPage(webView, "nativeGATShare", share, answered = false)
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The exact texts of the sheet, title and cancel included, in layout order.
        assertEquals(listOf("分享到", "微信好友", "通讯录", "取消"), texts(sheet.window!!.decorView))
        // WeChat is not on this phone
        clickText(sheet.window!!.decorView, "微信好友")
        // Opening the delegate activity is what brings up the toast checked next.
        openStarted(ShareDelegateActivity::class.java)
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())

        // the app's own address book: the colleagues picked go back to the page
        callFromPage(webView, "nativeGATShare", share, answered = false)
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        clickText(sheet.window!!.decorView, "通讯录")
        val delegate = openStarted(ShareDelegateActivity::class.java)
        // The delegate starts the helper for a result and the helper starts its own picker for a
        // result; each result is fed back by hand, innermost first.
        val helperIntent = shadowOf(delegate).nextStartedActivityForResult
        assertEquals(GatHelpActivity::class.java.name, helperIntent.intent.component!!.className)
        val helper = open(GatHelpActivity::class.java, helperIntent.intent)
        val picker = shadowOf(helper).nextStartedActivityForResult
        // An OK result with an empty intent stands for a pick; the helper is expected to finish on
        // it with its own result.
        shadowOf(helper).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        assertTrue(helper.isFinishing)
        val result = shadowOf(helper)
        // Passes the helper's result code and intent on to the delegate, which answers the page.
        shadowOf(delegate).receiveResult(helperIntent.intent, result.resultCode, result.resultIntent)
        var answer = ""
        waitFor { answer = shadowOf(webView).lastEvaluatedJavascript ?: ""; answer.contains("cb_nativeGATShare") }
        // The JSON answer sits as an escaped string inside the callback script, so its quotes
        // appear as \" in the text searched here.
        assertTrue(answer, answer.contains("\\\"platform\\\":128") && answer.contains("\\\"code\\\":0"))
    }

    /**
     * Finds the first TextView whose text equals text exactly, then climbs to the nearest ancestor
     * with a click listener, since a row's label is often not clickable itself.
     */
    private fun clickText(root: View, text: String) {
        fun search(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it)) }
            else -> null
        }
        var view = search(root)!!
        // If no view up to the top of the tree has a listener, the cast of the non-View root
        // parent throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Runs what the click posted, such as a dialog dismiss or an activity start, before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A test stand-in for the phone's media store: the images of [images], newest first. */
    class PhoneMediaStore : ContentProvider() {
        /**
         * Returning true marks the provider as ready for Robolectric.setupContentProvider.
         */
        override fun onCreate() = true
        /**
         * uri, selection, args and order are ignored, so every query gets all files of images in
         * list order; a null projection throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection!!).apply {
                // Values fill the projection's columns by position: name, absolute path, size in
                // bytes, and last-modified time divided by 1000 to turn milliseconds into seconds,
                // so the rows line up only for a four-column query in that order.
                images.forEach { addRow(arrayOf(it.name, it.absolutePath, it.length(), it.lastModified() / 1000)) }
            }

        /**
         * Insert, delete and update change nothing: 0 rows and a null Uri.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so it outlives each provider instance and each test; the image picker test
             * clears it before filling it.
             */
            val images = mutableListOf<File>()
        }
    }

    @Test
    fun imagePickerListsThePhotosOfTheMediaStoreAndHandsThePickedOneToThePage() {
        useStandIn()
        PhoneMediaStore.images.clear()
        for (name in listOf("red.jpg", "blue.jpg")) {
            val file = File(context.cacheDir, name)
            FileOutputStream(file).use {
                // A real 40 by 30 JPEG, so the file has a size and can be decoded if the picker
                // reads it.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            PhoneMediaStore.images.add(file)
        }
        // Registered under the media store authority, so the picker's media queries reach
        // PhoneMediaStore.
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO
        )
        val (page, webView) = openWebPage("feedback/photos.html")
        // is_multi false asks for a single pick; the answer arrives only after the picker screen
        // closes.
        callFromPage(webView, "nativeImagePicker", """{"is_multi":false,"show_camera":0}""", answered = false)
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, request.intent.component!!.className)
        val picker = open(ImagePickerActivity::class.java, request.intent)
        assertEquals("所有图片", picker.findViewById<TextView>(R.id.picker_title)!!.text.toString())
        val grid = picker.findViewById<RecyclerView>(R.id.picker_recycler)!!
        // Waits for both adapter items and both laid-out cells, since the click below needs the
        // second cell's view.
        waitFor { grid.adapter!!.itemCount == 2 && grid.childCount == 2 }
        grid.getChildAt(1).findViewById<View>(R.id.photo_cell)!!.let { cell ->
            find(cell, android.widget.ImageView::class.java)!!.performClick()
        }
        assertTrue(picker.isFinishing)
        var script = ""
        waitFor { script = shadowOf(webView).lastEvaluatedJavascript ?: ""; script.contains("cb_nativeImagePicker") }
        // Element 1 of the callback's arguments is itself the text of a JSON array, so it is
        // parsed a second time.
        val answer = JSONArray(JSONArray("[" + script.substringAfter("(").substringBeforeLast(")") + "]").getString(1))
        // One entry, because the call asked for a single picture.
        assertEquals(1, answer.length())
        assertTrue(answer.getString(0).isNotEmpty())
    }

    @Test
    fun stepsFromTheStepSensorAreCountedStoredAndHandedToThePage() {
        useStandIn()
        // The switch is read from the config, so the config request is answered right after it is
        // set.
        server.setStepCounterOn(true)
        ConfigUtils.getInstance().request().answer()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // A step-counter sensor is added to the shadow SensorManager so that the app finds one.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(sensor)
        try {
            // counting starts with the phone
            context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            shadowOf(Looper.getMainLooper()).idle()
            // The counter is cumulative: 5000 is taken as the starting point, 5004 adds 4 and 5012
            // brings the day to 12, which the two checks below expect.
            for (counter in floatArrayOf(5000f, 5004f, 5012f)) {
                shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(counter)).build()
                )
            }
            assertEquals(12, StepDataDbHelper(context).queryByDate(DateUtil.currentDate())!!.step)
            val (_, webView) = openWebPage("steps/today.html")
            val answer = callFromPage(webView, "nativeGetTodayStep", "{}")
            assertEquals("""{"date":"${DateUtil.currentDate()}","step":12}""", answer)
        } finally {
            context.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
            server.setStepCounterOn(false)
            // Answered again so the app also reads the switch as off.
            ConfigUtils.getInstance().request().answer()
        }
    }

    @Test
    fun hostSwitchPageSavesACustomHostThatTheAppThenUses() {
        val debug = open(DebugActivity::class.java, Intent(context, DebugActivity::class.java))
        debug.findViewById<Button>(R.id.btn_dev_switch)!!.performClick()
        val switch = openStarted(HostSwitchActivity::class.java)
        // The row for setting the app's host must be shown before its button is used.
        assertTrue(switch.findViewById<View>(R.id.llConfigApp)!!.visibility == View.VISIBLE)
        switch.findViewById<Button>(R.id.btnSwitchConfig)!!.performClick()
        switch.findViewById<EditText>(R.id.etHost)!!.setText(server.hostAndPort())
        switch.findViewById<Button>(R.id.btnConfirm)!!.performClick()
        assertTrue(switch.isFinishing)
        // The saved domain is the entered host and port with the scheme and a trailing slash
        // added.
        assertEquals("http://" + server.hostAndPort() + "/", DomainConfigProvider.getCustomDomain(context))
        // the app's requests now go to the stand-in: a login through it works
        server.logInThroughApp(context, PHONE)
        // A login request reaching this server shows that app requests now use the saved host.
        assertTrue(server.requests().any { it.startsWith("POST api/v2/passport/verify_and_login") })
        // Returns a result to DebugActivity as if the host switch had just closed, so it refreshes
        // the button label.
        shadowOf(debug).receiveResult(Intent(context, HostSwitchActivity::class.java), Activity.RESULT_OK, null)
        assertEquals("http://" + server.hostAndPort() + "/", debug.findViewById<Button>(R.id.btn_dev_switch)!!.text.toString())

        // the prefs viewer lists the app's prefs files, the host switch's among them
        debug.findViewById<Button>(R.id.btn_sp_edit)!!.performClick()
        val prefs = openStarted(SpFileListActivity::class.java)
        // The file name is waited for because the list is filled after the screen opens.
        waitFor { "domain_config.xml" in texts(prefs.findViewById(R.id.rv_sp_file_list)!!) }
    }

    companion object {
        const val PHONE = "13800000000"
    }
}

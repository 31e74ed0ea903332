/*
 * Drives BHActivity under Robolectric. Each test opens a page on BackendStandIn and posts a JSON
 * message to the page's quatarexApp interface. It then drives whatever screen that message starts
 * and reads the page's answer from the WebView's last evaluated script. Every activity built is
 * kept in screens, so tearDown can close them in reverse order before the server stops. waitFor is
 * the only wait: it pushes the main looper forward, which lets posted work and background threads
 * finish before answer parses the data object the page was handed.
 */
package com.quatarex.BHCore.BHCoreRecordVideo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.Camera
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.SurfaceView
import android.webkit.WebView
import com.fenlarex.R
import com.fenlarex.server.BackendStandIn
import com.quatarex.BHCore.BHCorePicture.manager.bridge.BridgeActivity
import com.quatarex.BHCore.BHCoreWebview.BHActivity
import com.quatarex.BHCore.BHCoreWebview.JsBridge
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The BHCore web page (BHActivity) and the SDK features its page calls through window.quatarexApp:
 * face video recording on the phone's camera (Robolectric's camera and recorder) and a photo from
 * the gallery.
 */
@RunWith(RobolectricTestRunner::class)
class BHCorePageTest {

    /**
     * Started fresh in setUp for each test, and stopped in tearDown only after every screen is
     * closed.
     */
    private lateinit var server: BackendStandIn
    private lateinit var context: Context
    /**
     * Controllers in creation order: those open builds, plus the one the rotation test builds by
     * hand.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        context = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        // Reversed so a screen closes before the page that started it; any activity already
        // destroyed is skipped.
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * setup() takes the activity through create, start and resume to visible before it is
     * returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /**
     * Takes the intent the app most recently asked to start and checks its target class before
     * opening it; if nothing was started, the call fails on the null intent.
     */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    /**
     * Each round moves the looper's clock 100 ms and sleeps 2 ms of real time for other threads.
     * It gives up after 20 s of wall clock, and the final assertion makes a timeout fail the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(2)
        }
        assertTrue(done())
    }

    /** The page at path on the stand-in, opened as the SDK opens it (its URL encoded in "url"). */
    private fun openPage(path: String): WebView {
        // path is appended with no separator, so it starts without a slash.
        val url = server.baseUrl() + path
        // The extra carries the URL-encoded form; the assertion below checks that BHActivity loads
        // the decoded URL unchanged.
        val page = open(BHActivity::class.java, Intent(context, BHActivity::class.java).putExtra("url", URLEncoder.encode(url, "utf-8")))
        val webView = page.findViewById<WebView>(R.id.bhWebView)!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        return webView
    }

    /** quatarexApp.postMessage(message) from the page; then the answer the page gets for callback. */
    private fun post(webView: WebView, message: String) {
        (shadowOf(webView).getJavascriptInterface("quatarexApp") as JsBridge).postMessage(message)
        // Runs only what postMessage posted to the main thread; work on other threads is left for
        // answer to wait on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answer(webView: WebView, callback: String): JSONObject {
        var script = ""
        // The callback name must appear in quotes in the latest script, so an answer to an earlier
        // callback is never taken for this one. The JSON returned is the text between the first
        // "(" and the last ")".
        waitFor { script = shadowOf(webView).lastEvaluatedJavascript ?: ""; script.contains("\"$callback\"") }
        // quatarexOpen.handleMessageFromNative({"callback": ..., "data": {...}})
        return JSONObject(script.substringAfter("(").substringBeforeLast(")")).getJSONObject("data")
    }

    @Test
    fun faceRecordingRecordsOnTheFrontCameraAndHandsTheVideoToThePage() {
        // All four permissions are granted up front, so no permission prompt comes between the
        // message and the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Back camera as id 0 and front camera as id 1; getLastOpenedCameraId later has to return
        // 1.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // the phone's player reads the recorded file as 5 s long
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val webView = openPage("bh/verify.html")
        // the number to read must have four digits (the recording SDK keeps its first page for good,
        // so both calls are made from this one)
        post(webView, """{"action":"recordFaceVideo","params":{"readNum":"258"},"callback":"face0"}""")
        // A three-digit readNum gets code -9999 with that message.
        val refused = answer(webView, "face0")
        assertEquals("-9999", refused.getString("code"))
        assertEquals("参数格式错误", refused.getString("msg"))

        // Four digits pass, and FaceRecordeActivity is started.
        post(webView, """{"action":"recordFaceVideo","params":{"readNum":"2580"},"callback":"face1"}""")
        val face = openStarted(FaceRecordeActivity::class.java)
        // The SurfaceView's holder does not fire by itself. Calling surfaceCreated on each
        // registered callback and then emitting surfaceChanged at 720x1280 makes the surface
        // appear; the front camera is expected to be open after that.
        val holder = shadowOf(face.findViewById<SurfaceView>(R.id.surfaceview)).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        // These calls deliver the load-complete events for both prompt sounds to the pool's
        // listener.
        val sounds = shadowOf(SoundPlayer.soundPool)
        sounds.notifyResourceLoaded(R.raw.face_record_align, true)
        sounds.notifyResourceLoaded(R.raw.face_record_read, true)
        assertEquals("保持正脸对准框内", face.findViewById<android.widget.TextView>(R.id.avd_face_command)!!.text.toString())

        // The recorder finishing itself ends the recording. Because the media player reports 5000
        // ms, the page gets videoDuration "5s".
        waitFor { face.isFinishing }
        val result = answer(webView, "face1")
        assertEquals("0000", result.getString("code"))
        assertEquals("5s", result.getJSONObject("body").getString("videoDuration"))
        assertTrue(result.getJSONObject("body").getString("localId").matches(Regex("bhfile://video/\\d+\\.mp4")))
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsKeptAndHandedToThePage() {
        val webView = openPage("bh/upload.html")
        post(webView, """{"action":"choosePhoto","params":{},"callback":"photo1"}""")
        // choosePhoto starts BridgeActivity, which in turn starts an ACTION_PICK activity for a
        // result.
        val bridge = openStarted(BridgeActivity::class.java)
        val gallery = shadowOf(bridge).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // Reading the picked URI through the content resolver yields these three bytes; the kept
        // file's length of 3 shows they were written out.
        shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Delivers RESULT_OK with the picked URI as data, after which the bridge is finishing.
        shadowOf(bridge).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(bridge.isFinishing)

        val result = answer(webView, "photo1")
        assertEquals("0000", result.getString("code"))
        val name = result.getJSONObject("body").getString("localId").removePrefix("bhfile://img/")
        val kept = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "img/$name")
        assertEquals(3L, kept.length())
    }

    @Test
    fun aPickerLeftOpenWhileThePhoneTurnsIsNotOpenedAgainAndStillAnswersThePage() {
        val webView = openPage("bh/upload.html")
        post(webView, """{"action":"choosePhoto","params":{},"callback":"photo2"}""")
        // Built by hand instead of through openStarted, so the controller stays at hand for
        // recreate.
        val bridge = Robolectric.buildActivity(BridgeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        screens.add(bridge.setup())
        val gallery = shadowOf(bridge.get()).nextStartedActivityForResult
        // recreate replaces the bridge with a new instance, as a rotation does, and the new one
        // must not start the gallery a second time.
        val turned = bridge.recreate().get()
        assertNotEquals(Intent.ACTION_PICK, shadowOf(turned).nextStartedActivityForResult?.intent?.action)
        // The first picker's cancelled result goes to the recreated bridge, and the page still
        // gets an answer, code -9999.
        shadowOf(turned).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null)
        assertEquals("-9999", answer(webView, "photo2").getString("code"))
    }

    @Test
    fun theServiceButtonOpensTheChatOnItsDefaultHostWithoutServiceInfo() {
        val webView = openPage("bh/upload.html?quatarex_rightService=1")
        // Robolectric's WebView loads nothing and fires no client callbacks, so onPageStarted is
        // called directly.
        shadowOf(webView).webViewClient.onPageStarted(webView, webView.url, null)
        shadowOf(Looper.getMainLooper()).idle()
        // screens.last() is the BHActivity that openPage built.
        screens.last().get().findViewById<android.view.View>(R.id.rightButton)!!.performClick()
        // the page's session storage holds no service info
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        // Handing "null" to the script's callback means the page had no service info stored, and
        // the chat intent's decoded url then starts with the default host.
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(URLDecoder.decode(chat.getStringExtra("url"), "utf-8").startsWith("https://h5-cdn.example/"))
    }
}

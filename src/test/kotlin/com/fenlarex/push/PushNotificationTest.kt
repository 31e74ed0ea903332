/*
 * Tests the push path from delivery to the page that opens, for both JPush and MobPush. A message
 * is delivered, the posted notification is checked, and its content intent is sent as the tap.
 * Each recorded start is then built by hand through screens, and building it starts the next one,
 * until AssetsChangeNoticeListActivity is reached. The main looper is idled after each delivery
 * and tap because the notification and the starts are posted rather than run at once.
 */
package com.fenlarex.push

import android.app.NotificationManager
import android.os.Looper
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushDelivery
import com.fenlarex.R
import com.fenlarex.application.AppInitializer
import com.fenlarex.application.GiveApplication
import com.fenlarex.common.activity.BrowserActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.message.activity.AssetsChangeNoticeListActivity
import com.fenlarex.message.activity.MessageMainActivity
import com.fenlarex.server.StandInRule
import com.fenlarex.server.logInThroughApp
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushClickActivity
import com.mob.pushsdk.MobPushNotifyMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A message pushed through the JPush or MobPush stand-in: its notification, and the page that a tap on it opens. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val screens = standIn.screens

    @Before
    fun setUp() {
        // Each test needs a logged-in session before any message arrives.
        server.logInThroughApp(context, "13800000000")
    }

    @Test
    fun pushedMessageShowsANotificationWhoseTapOpensItsRoute() {
        // the app is in use: the message centre is showing
        AiRouteHub.getInstance().build("/message/list").navigate(context)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Opens the message centre from the intent that the route started.
        screens.open(MessageMainActivity::class.java, app.nextStartedActivity)

        JPushDelivery.deliverMessage(context, "7", "福利积分到账", "100.00 积分已发放",
            """{"url":"gatgive://page.gat/native?name=asset_transform_msgs","msgId":"7"}""")
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the delivery posted no notification or more than one.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("福利积分到账", shadowOf(notification).contentTitle)
        assertEquals(R.mipmap.ic_launcher_round, notification.smallIcon.resId)
        // Sending the content intent is what a tap on the notification does.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val tapped = app.nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, tapped.component!!.className)
        // Building BrowserActivity with the tapped intent makes it start the native page that the
        // link names.
        screens.open(BrowserActivity::class.java, tapped)
        assertEquals(AssetsChangeNoticeListActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun tappedNotificationWhoseExtrasCarryNoMessageIdOpensItsRoute() {
        // JPush hands the tap to the app's receiver with the notification's extras as sent
        val message = NotificationMessage().apply {
            notificationTitle = "福利积分到账"
            // Unlike the delivered message above, these extras carry no msgId, and the receiver
            // must still route by url alone.
            notificationExtras = """{"url":"gatgive://page.gat/native?name=asset_transform_msgs"}"""
        }
        PushMessageReceiver().onNotifyMessageOpened(context, message)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AssetsChangeNoticeListActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun tappedMobPushNotificationOpensTheLinkItCarries() {
        // Initializes the SDKs with the application instance before MobPush delivers anything.
        AppInitializer.initSdks(GiveApplication.getInstance())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AiRouteHub.getInstance().build("/message/list").navigate(context)
        screens.open(MessageMainActivity::class.java, app.nextStartedActivity)
        // MobPush carries the link under pushData, split into a scheme-and-path part and a query
        // part.
        val link = """{"mobpush_link_k":"gatgive://page.gat/native","mobpush_link_v":"name=asset_transform_msgs"}"""
        MobPush.deliverNotification(context, MobPushNotifyMessage("9", "福利积分到账", "100.00", hashMapOf("pushData" to link)))
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap starts MobPushClickActivity, which, once built, starts an intent for the link.
        screens.open(MobPushClickActivity::class.java, app.nextStartedActivity)
        // the link is a gatgive:// page, which BrowserActivity takes
        val view = app.nextStartedActivity
        // That intent has no component, so the package manager resolves the handling activity and
        // the intent is given that class before it is built.
        val target = context.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        screens.open(BrowserActivity::class.java, view.setClassName(context, target))
        assertEquals(AssetsChangeNoticeListActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}

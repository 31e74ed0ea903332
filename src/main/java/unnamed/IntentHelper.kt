package unnamed

import android.app.Activity
import android.text.TextUtils
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.push.PushUtils

/**
 * Handles what the intent that (re)opened the main page carries: a tapped push notification
 * (MobPush opens the main page) is acknowledged and its page opened.
 */
object IntentHelper {

    @JvmStatic
    fun process(activity: Activity) {
        val intent = activity.intent
        val routerPage = PushUtils.getRouterPage(intent)
        if (!TextUtils.isEmpty(routerPage)) {
            PushUtils.notificationClickAck(intent)
            ConfigMessenger.push(activity, routerPage)
        }
    }
}

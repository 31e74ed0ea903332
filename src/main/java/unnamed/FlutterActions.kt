package unnamed

import android.content.Context
import androidx.annotation.Keep
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.homepage.entites.HomeAppInfo
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.google.gson.Gson

/**
 * Actions the Flutter pages send to the native side (ActionMapping$$com_fenlarex_flutter_actions_FlutterActions).
 */
@Keep
object FlutterActions {

    /** A Flutter page asks for the upgrade check (source 1001, not the main page's 1000). */
    @JvmStatic
    fun checkUpgrade(context: Context) {
        UpgradeManager.checkUpgrade(context, 1001)
    }

    /** The app's language changed: the Flutter side takes the same language and country. */
    @JvmStatic
    fun settingFlutterLanguage(languageCode: String?, countryCode: String?) {
        FlutterChannel.setFlutterLanguage(languageCode ?: "", countryCode ?: "")
    }

    /** Opens the Flutter page at pagePath with its arguments. */
    @JvmStatic
    fun pushFlutterPage(pagePath: String?, map: HashMap<*, *>?) {
        val args = HashMap<String, Any>()
        map?.forEach { (key, value) -> if (key != null && value != null) args[key.toString()] = value }
        FlutterChannel.pushFlutterPage(pagePath ?: "", args)
    }

    /** Hands the Flutter side the stored access token. */
    @JvmStatic
    fun sendToken(context: Context) {
        sendTokenToFlutter(TokenManager.getInstance().getToken(context))
    }

    /** The Flutter side asks for a token: a valid one (refreshed first when it has expired) is sent. */
    @JvmStatic
    fun requestToken(context: Context) {
        TokenManager.getInstance().getValidToken(context)
            .subscribe({ sendTokenToFlutter(it) }, { it.printStackTrace() })
    }

    private fun sendTokenToFlutter(token: String) {
        FlutterChannel.sendChannelEvent("sendToken", hashMapOf("token" to token))
    }

    /** Opens the travel home, the Flutter page that the travel switch (/travel/index) names. */
    @JvmStatic
    fun toTravelHome(context: Context) {
        FlutterChannel.pushFlutterPage("/travel/index", HashMap())
    }

    /** A Flutter page changed the home apps (appsJson): the home page loads them again. */
    @JvmStatic
    fun refreshHomeApps(context: Context, appsJson: String?) {
        MainActivity.sendReloadHomePage(context)
    }

    /** An app was tapped on a Flutter page: as on the home grid, its red dot clears and its link opens. */
    @JvmStatic
    fun clickApp(context: Context, appJson: String?) {
        val app = Gson().fromJson(appJson, HomeAppInfo::class.java) ?: return
        if (app.status == 1) {
            ItemStateManager.hideRedIcon(context, app.id) { BusManager.post(HomeRefreshEvent()) }
        }
        ConfigMessenger.push(context, app.linkUrl)
    }
}

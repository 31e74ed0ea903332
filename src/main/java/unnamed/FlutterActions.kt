package unnamed

import android.content.Context
import androidx.annotation.Keep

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
}

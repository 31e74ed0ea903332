package unnamed

import android.content.Context
import com.fenlarex.jalvitro.assistant.entities.ChatAppInfo
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.SpUtilsForUser

/** Opens the apps offered in the assistant's chat. */
object AppLauncher {

    /** Routes to the app's link. */
    @JvmStatic
    fun launch(context: Context, appInfo: ChatAppInfo) {
        ConfigMessenger.push(context, appInfo.appUrl)
    }

    private const val KEY_CLEARED_RED_MASKS = "key_apps_mark_clicked_ids"

    /**
     * Clears the "new" red dot of an app once the user opened it: its id joins the user's opened
     * apps, then onCleared runs so the lists rebind.
     */
    @JvmStatic
    fun clearRedMask(context: Context, appId: Int, onCleared: () -> Unit) {
        val ids = clearedRedMasks(context)
        if (ids.add(appId.toString())) {
            SpUtilsForUser.putString(context, KEY_CLEARED_RED_MASKS, ids.joinToString(","))
        }
        onCleared()
    }

    /** Whether the app's red dot was cleared by opening it. */
    @JvmStatic
    fun isRedMaskCleared(context: Context, appId: Int): Boolean =
        clearedRedMasks(context).contains(appId.toString())

    private fun clearedRedMasks(context: Context): MutableSet<String> =
        SpUtilsForUser.getString(context, KEY_CLEARED_RED_MASKS, "").split(",").filter { it.isNotEmpty() }.toMutableSet()
}

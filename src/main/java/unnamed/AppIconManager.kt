/*
 * Switches the launcher icon by enabling one activity component from a fixed table and disabling
 * the rest, remembering the chosen key in shared preferences. applyIcon checks the saved key
 * through getSavedIcon, then walks the table: it saves the key and enables the component of the
 * matching entry, and disables every other entry. If nothing matched, the default component is
 * enabled again. Every component change passes DONT_KILL_APP.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive

object AppIconManager {

    /**
     * Keys are the icon names callers pass in; values are class names that ComponentName(context,
     * className) resolves against the app's own package.
     */
    private val iconComponents by lazy {
        hashMapOf<String, String>(
            "icon00" to "com.fenlarex.launch.activity.DefaultAppIcon",
            "icon01" to "com.fenlarex.launch.activity.OneAppIcon",
            "icon02" to "com.fenlarex.launch.activity.TowAppIcon",
            "icon03" to "com.fenlarex.launch.activity.ThreeAppIcon",
            "icon04" to "com.fenlarex.launch.activity.FourAppIcon",
            "icon05" to "com.fenlarex.launch.activity.FiveAppIcon",
            "icon06" to "com.fenlarex.launch.activity.SixAppIcon",
            "icon07" to "com.fenlarex.launch.activity.SevenAppIcon",
        )
    }

    fun saveIcon(context: Context, icon: String) {
        SpUtilsForGive.putString(context, "key_of_app_icon", icon)
    }

    /**
     * Defaults to "icon00", so with nothing saved applyIcon(context, "icon00") returns at once.
     */
    fun getSavedIcon(context: Context): String =
        SpUtilsForGive.getString(context, "key_of_app_icon", "icon00")

    fun getIconComponentMap(): HashMap<String, String> {
        return iconComponents
    }

    fun applyIcon(context: Context, appIcon: String) {
        // This check is case-sensitive, while the loop below matches keys ignoring case.
        if (getSavedIcon(context) == appIcon) {
            LogUtil.d("Current app icon same of setting $appIcon")
            return
        }
        val pm: PackageManager = context.packageManager
        var success = false
        getIconComponentMap().forEach { (alias, activity) ->
            val enabled: Boolean = alias.equals(appIcon, ignoreCase = true) && !success
            if (enabled) {
                saveIcon(context, appIcon)
                success = true

                pm.setComponentEnabledSetting(
                    ComponentName(context, activity),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )

            } else {
                pm.setComponentEnabledSetting(
                    ComponentName(context, activity),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )
            }
        }
        // For an unknown key such as "icon09" every entry was disabled above and nothing was
        // saved, so the icon00 component is enabled and the saved key keeps its earlier value.
        if (!success) {
            pm.setComponentEnabledSetting(
                ComponentName(
                    context,
                    getIconComponentMap()["icon00"]
                        ?: "com.fenlarex.launch.activity.DefaultAppIcon"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )
        }
    }

}

package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system settings, e.g. for the user to enrol a fingerprint.
 */
object SettingsNavigator {
    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}

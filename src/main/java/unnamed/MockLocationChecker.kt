package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Whether the device lets apps feed mock locations.
 */
object MockLocationChecker {

    /**
     * Before Android 6 this is the "allow mock locations" developer setting; from Android 6 on
     * the setting no longer exists, so an app chosen as mock location app is looked for instead.
     */
    @Suppress("DEPRECATION")
    fun isMockLocationEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION) == "1"
        }
        val mockApp = Settings.Secure.getString(context.contentResolver, "mock_location_app")
        return !mockApp.isNullOrEmpty()
    }
}

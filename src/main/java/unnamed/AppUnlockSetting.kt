package unnamed

import android.content.Context

/**
 * The app-unlock switch of the settings (SettingAppUnlockAdapter): whether the signed-in user
 * unlocks the app with a fingerprint, the per-user value that BiometricSettings keeps.
 */
class AppUnlockSetting(private val context: Context) {

    fun setAppUnlockEnabled(enabled: Boolean) {
        if (enabled) BiometricSettings.enableUnlock(context) else BiometricSettings.disableUnlock(context)
    }

    companion object {
        @JvmStatic
        fun isAppUnlockEnabled(context: Context): Boolean = BiometricSettings.isUnlockEnabled(context)
    }
}

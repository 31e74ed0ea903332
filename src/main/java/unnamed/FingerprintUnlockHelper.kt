package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The fingerprint unlock setting as the account-safety row and OpenUnlockActivity use it; the value
 * itself is the per-user one BiometricSettings keeps (and AppLockActivity reads).
 */
object FingerprintUnlockHelper {

    @JvmStatic
    fun isFingerprintUnlockEnabled(context: Context): Boolean = BiometricSettings.isUnlockEnabled(context)

    /** Turns fingerprint unlock on (after OpenUnlockActivity's prompt passed). */
    @JvmStatic
    fun enable(context: Context) {
        BiometricSettings.enableUnlock(context)
    }

    /**
     * Called once turning the switch off has been authenticated: fingerprint unlock becomes
     * disabled.
     */
    @JvmStatic
    fun setFingerprintUnlockEnabled(context: Context) {
        BiometricSettings.disableUnlock(context)
    }

    /** No fingerprint enrolled: opens the system security settings to enrol one. */
    @JvmStatic
    fun openFingerprintSettings(context: Context) {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BiometricSettings.handleUnavailable(context)
        }
    }
}

package unnamed

import android.content.Context
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.ToastUtil

/**
 * Whether the signed-in user unlocks the app with a fingerprint. The setting is kept per user
 * (under the uid that UserSession stores), so another account on the device starts with it off.
 */
object BiometricSettings {

    private fun key(context: Context): String =
        "biometric_unlock_enabled_" + SpUtilsForGive.getString(context, "uid", "")

    @JvmStatic
    fun isUnlockEnabled(context: Context): Boolean =
        SpUtilsForGive.getBoolean(context, key(context), false)

    @JvmStatic
    fun enableUnlock(context: Context) {
        SpUtilsForGive.putBoolean(context, key(context), true)
    }

    @JvmStatic
    fun disableUnlock(context: Context) {
        SpUtilsForGive.putBoolean(context, key(context), false)
    }

    /**
     * No fingerprint is enrolled on the device (any more): the user is told to enrol one in the
     * system settings first.
     */
    @JvmStatic
    fun handleUnavailable(context: Context) {
        ToastUtil.show(context, R.string.string_fingerprint_not_enrolled)
    }
}

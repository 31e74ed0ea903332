package com.fenlarex.jalvitro.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenlarex.R

/**
 * After a permission request was refused: a permission that the system no longer asks for
 * ("don't ask again") can only be granted in the app's settings, so the user is offered to go there.
 */
object PermissionUtil {

    /**
     * Offers the app's settings page when any of [permissions] is still refused and the system will
     * not ask for it again. Returns whether the offer was shown.
     */
    @JvmStatic
    fun ensureAllShouldShowRequestPermissionRationale(activity: Activity, permissions: Array<String>): Boolean {
        val blocked = permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (!blocked || activity.isFinishing) {
            return false
        }
        AlertDialogUtils.newBuilder(activity)
            .setContent(R.string.common_permission_go_setting)
            .setCancelBtn(R.string.common_cancel)
            .setOKBtn(R.string.common_go_setting)
            .setOKCallback { gotoPermission(activity) }
            .show()
        return true
    }

    @JvmStatic
    fun ensureAllShouldShowRequestPermissionRationale(activity: Activity, permission: String, vararg more: String): Boolean =
        ensureAllShouldShowRequestPermissionRationale(activity, arrayOf(permission, *more))

    /**
     * Opens this app's details page in the system settings.
     */
    @JvmStatic
    fun gotoPermission(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}

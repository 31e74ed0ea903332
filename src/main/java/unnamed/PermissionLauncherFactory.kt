package unnamed

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Launchers for the results a page asks for (a picked file, granted permissions, a photo taken).
 * Each registers with the caller when made, so they are made while the caller is being created.
 */
object PermissionLauncherFactory {
    /** Input: a MIME type filter; result: the picked content Uri, or null when cancelled. */
    @JvmStatic
    fun photoPicker(caller: ActivityResultCaller) =
        ActivityResultHelper(caller, ActivityResultContracts.GetContent())

    /** Input: the permissions; result: each permission mapped to whether it was granted. */
    @JvmStatic
    fun permission(caller: ActivityResultCaller) =
        ActivityResultHelper(caller, ActivityResultContracts.RequestMultiplePermissions())

    /** Input: the Uri the camera writes to; result: whether a photo was saved there. */
    @JvmStatic
    fun takePicture(caller: ActivityResultCaller) =
        ActivityResultHelper(caller, ActivityResultContracts.TakePicture())
}

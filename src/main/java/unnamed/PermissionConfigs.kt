/*
 * Keeps one process-wide list of permissions, each paired with dialog title and content string
 * resources. The list is filled on the first request and reused afterwards.
 */
package unnamed

import android.Manifest
import android.os.Build
import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.jalvitro.utils.R

/**
 * 权限弹框配置文件
 */
object PermissionConfigs {
    private val permissions: ArrayList<Config> = ArrayList()

    fun getPermissionList(): ArrayList<Config> {
        // A list that already has entries is returned as is. Otherwise every config is appended,
        // and the same shared mutable list is returned, so any change a caller makes persists into
        // later calls.
        if (!CollectionUtils.isEmpty(permissions)) {
            return permissions
        }
        // Media-images permission is added only on API 33 and above; on older devices the list
        // starts with camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Config(Manifest.permission.READ_MEDIA_IMAGES,
                R.string.dialog_media_images, R.string.dialog_media_images))
        }
        permissions.add(Config(Manifest.permission.CAMERA, R.string.dialog_camera, R.string.dialog_camera))
        // Coarse and fine location share the same strings, as do read and write storage.
        permissions.add(Config(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.dialog_location,
            R.string.dialog_location))
        permissions.add(Config(Manifest.permission.ACCESS_FINE_LOCATION, R.string.dialog_location,
            R.string.dialog_location))
        permissions.add(Config(Manifest.permission.READ_EXTERNAL_STORAGE,
            R.string.dialog_read_external_storage, R.string.dialog_read_external_storage))
        permissions.add(Config(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            R.string.dialog_read_external_storage, R.string.dialog_read_external_storage))
        return permissions
    }

    /**
     * title and content are string resource ids; every entry here uses the same id for both.
     */
    data class Config(val permission: String, val title: Int, val content: Int)
}

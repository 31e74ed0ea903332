package unnamed

/**
 * The answer for one runtime permission, as PermissionHelper.requestPermissions emits it.
 */
class PermissionResult(
    @JvmField val permission: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean
)

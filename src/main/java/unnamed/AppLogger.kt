package unnamed

import com.fenlarex.jalvitro.utils.LogUtil

/**
 * Logs of the contacts sync, under the tag "AppLogger".
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    val instance: AppLogger
        get() = this

    fun debug(message: String) {
        LogUtil.d(TAG, message)
    }

    fun info(message: String) {
        LogUtil.i(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        LogUtil.d(TAG, message)
    }
}

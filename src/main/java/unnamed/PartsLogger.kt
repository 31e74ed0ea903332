package unnamed

import android.util.Log

/**
 * Log lines of the file helpers: the parts joined by spaces.
 */
object PartsLogger {

    @JvmStatic
    fun info(tag: String, vararg parts: Any?) {
        Log.i(tag, parts.joinToString(" "))
    }

    @JvmStatic
    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}

package unnamed

import android.util.Log

/**
 * Short debug log calls of the network layer, under the tag "Network".
 */
object Logger {
    private const val TAG = "Network"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** The step counter's log lines, under their own tag. */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}

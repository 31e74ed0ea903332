package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread, always posted so callers on WebView callback threads never touch
 * views directly.
 */
object MainThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post(block)
    }
}

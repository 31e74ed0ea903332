package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs a task after the current callback returns. Tasks run on the main thread, because the ones
 * queued here (tearing down a WebView, finishing its activity) touch views.
 */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: () -> Unit) {
        handler.post(task)
    }
}

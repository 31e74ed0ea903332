package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main (UI) thread, after what is already queued there. */
object UiTaskRunner {

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}

package unnamed

import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Waits on the main thread until the file at [path] has been written (it exists and its size has
 * stopped changing), then runs [execute] once. Gives up after a few seconds; cancel drops it.
 */
abstract class LoadTask(private val path: String) {

    private val handler = Handler(Looper.getMainLooper())
    private var lastLength = -1L
    private var checks = 0

    private val check = object : Runnable {
        override fun run() {
            val file = File(path)
            val length = if (file.exists()) file.length() else 0L
            if (length > 0 && length == lastLength) {
                execute()
                return
            }
            lastLength = length
            checks++
            if (checks < MAX_CHECKS) {
                handler.postDelayed(this, CHECK_INTERVAL_MS)
            }
        }
    }

    abstract fun execute()

    fun start() {
        cancel()
        lastLength = -1L
        checks = 0
        handler.postDelayed(check, CHECK_INTERVAL_MS)
    }

    fun cancel() {
        handler.removeCallbacks(check)
    }

    companion object {
        private const val CHECK_INTERVAL_MS = 200L
        private const val MAX_CHECKS = 25
    }
}

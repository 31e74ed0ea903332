package unnamed

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The one shared resend countdown of the verify screens (SMS code). Starting a new countdown
 * cancels the running one; the countdown also ends when its page is destroyed.
 */
object CountDownManager {

    interface Callback {
        /** Called once when the countdown starts. */
        fun onStart()

        /** Called every second with the whole seconds left. */
        fun onTick(secondsUntilFinished: Long)

        fun onFinish()
    }

    private var timer: CountDownTimer? = null
    private var owner: LifecycleOwner? = null

    private val destroyObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
        }
    }

    fun start(owner: LifecycleOwner, seconds: Long, callback: Callback) {
        cancel()
        this.owner = owner
        owner.lifecycle.addObserver(destroyObserver)
        callback.onStart()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so the first tick shows the full count.
                callback.onTick((millisUntilFinished + 999L) / 1000L)
            }

            override fun onFinish() {
                release()
                callback.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        release()
    }

    fun isRunning(): Boolean = timer != null

    private fun release() {
        timer = null
        owner?.lifecycle?.removeObserver(destroyObserver)
        owner = null
    }
}

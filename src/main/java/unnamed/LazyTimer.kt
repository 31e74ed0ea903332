/*
 * Holds a TriggerLimiter built from shared interval, retry and timeout settings, and reports
 * whether the limiter is locked. stop drops the limiter, so isRunning is false until start
 * recreates it and resets it.
 */
package unnamed

import androidx.lifecycle.LifecycleObserver

class LazyTimer : LifecycleObserver {
    private var timer: TriggerLimiter? = null
    val isRunning: Boolean
        get() {
            return this@LazyTimer.timer?.isLocked() ?: false
        }

    companion object {
        /**
         * These settings are read only when a limiter is created. Changes affect later instances,
         * or a start that follows a stop. Defaults are a 60 s timeout, 10 retries and a 60 s
         * interval.
         */
        private var timeoutMillis: Long = 60*1000
        private var maxRetries = 10
        private var intervalMillis = 60L*1000
        fun setTimeoutMillis(millis: Long) {
            this.timeoutMillis = millis
        }

        fun setMaxRetries(retries: Int) {
            maxRetries = retries
        }

        fun setIntervalMillis(millis: Long) {
            intervalMillis = millis
        }
    }

    init {
        this.timer = TriggerLimiter(intervalMillis, maxRetries, timeoutMillis)
    }

    fun start() {
        if (timer == null) {
            timer = TriggerLimiter(intervalMillis, maxRetries, timeoutMillis)
        }

        timer?.reset()

    }

    fun stop() {
        timer = null
    }


}

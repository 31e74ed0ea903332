/*
 * Wraps a lazily created TriggerLimiter behind Throttle. start builds the limiter from the
 * companion's timeout, retry and interval settings if none exists, then records one trigger.
 * isRunning reports whether the limiter is locked, and stop discards it.
 */
package unnamed

class ThrottleController : Throttle {

    private var timer: TriggerLimiter? = null

    companion object {
        /**
         * These settings are shared by every instance and read only when start creates a limiter,
         * so changes apply only to limiters created afterwards.
         */
        private var intervalMillis = 60_000L

        private var timeoutMillis = 60_000L
        private var maxRetries = 10

        fun setIntervalMillis(intervalMillis: Long) {
            this.intervalMillis = intervalMillis
        }

        fun setTimeoutMillis(timeoutMillis: Long) {
            this.timeoutMillis = timeoutMillis
        }

        fun setMaxRetries(maxRetries: Int) {
            this.maxRetries = maxRetries
        }
    }

    override val isRunning: Boolean
        get() = timer?.isLocked() ?: false

    override fun start() {
        if (timer == null) {
            timer = TriggerLimiter(timeoutMillis, maxRetries, intervalMillis)
        }
        timer?.record()
    }

    override fun stop() {
        // Dropping the limiter discards its recorded triggers, because the next start builds a
        // fresh one.
        timer = null
    }
}

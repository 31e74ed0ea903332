/*
 * Detects bursts of calls. Once record has been called triggerCount times, the batch locks if the
 * first and last calls fell within triggerDuration ms. isLocked stays true for lockTime ms after
 * the last call, then clears itself.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class TriggerLimiter(
    private val triggerDuration: Long,
    private val triggerCount: Int,
    private val lockTime: Long,
) {

    private var lastResult: TimedStatus? = null
    private var count: Int = 0
    private val timestamps: ConcurrentHashMap<Int, Long> = ConcurrentHashMap()

    fun isLocked(): Boolean {
        return lastResult?.let {
            if (it.status) {
                val stillLocked = System.currentTimeMillis() - it.time <= lockTime
                if (!stillLocked) {
                    reset()
                    lastResult = null
                }
                stillLocked
            } else {
                false
            }
        } ?: false
    }

    fun record() {
        val currentTime = System.currentTimeMillis()
        count++
        timestamps[count] = currentTime

        if (count >= triggerCount) {
            // Example with triggerCount 3 and triggerDuration 1000: calls at 0, 400 and 900 ms
            // lock, while calls at 0, 400 and 1500 ms store an unlocked result. Either way,
            // counting starts over.
            val firstTime = timestamps[1] ?: 0L
            val isWithinDuration = (currentTime - firstTime) <= triggerDuration
            lastResult = TimedStatus(isWithinDuration, currentTime)
            reset()
        }
    }

    fun reset() {
        timestamps.clear()
        count = 0
    }
}

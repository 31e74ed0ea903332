/*
 * A single shared object that combines three guards to decide whether a path is locked: a per-path
 * RequestLimiter, a ThrottleController for sessions and a LazyTimer for clicks. The record methods
 * feed each guard, and isPathLocked asks all three. The configure methods take seconds, multiply
 * them by 1000 and write the results into settings held on the guard classes, then call clearAll
 * or stop on the matching guard. While enabled is false, every check returns false and every
 * record call does nothing.
 */
package unnamed

object LockManager {
    private val clickGuard = LazyTimer()
    private val pathGuard = RequestLimiter()
    private val sessionGuard = ThrottleController()
    private var enabled = true

    fun isPathLocked(path: String): Boolean {
        if (!enabled) {
            return false
        }
        // Only pathGuard is given the path. While either of the other two guards is running, every
        // path counts as locked.
        return pathGuard.isBlocked(path) || sessionGuard.isRunning || clickGuard.isRunning
    }

    fun recordPath(path: String) {
        if (!enabled) {
            return
        }
        pathGuard.recordAttempt(path)
    }

    fun recordClick() {
        if (!enabled) {
            return
        }
        clickGuard.start()
    }

    fun recordSession() {
        if (!enabled) {
            return
        }
        sessionGuard.start()
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    /**
     * lockTime is written to windowMillis and triggerDuration to blockMillis, each multiplied by
     * 1000, so 5 becomes 5000. A null argument leaves that setting unchanged.
     */
    fun configurePathLock(
        triggerDuration: Long?,
        triggerCount: Int?,
        lockTime: Long?
    ) {
        if (lockTime != null) {
            RequestLimiter.Companion.windowMillis = lockTime * 1000
        }
        if (triggerDuration != null) {
            RequestLimiter.Companion.blockMillis = triggerDuration * 1000
        }
        if (triggerCount != null) {
            RequestLimiter.Companion.maxAttempts = triggerCount
        }
        pathGuard.clearAll()
    }

    /**
     * Same seconds-to-milliseconds scaling and null handling as configurePathLock, applied to the
     * LazyTimer settings.
     */
    fun configureClickLock(
        triggerDuration: Long?,
        triggerCount: Int?,
        lockTime: Long?
    ) {
        if (lockTime != null) {
            LazyTimer.setIntervalMillis(lockTime * 1000)
        }
        if (triggerDuration != null) {
            LazyTimer.setTimeoutMillis(triggerDuration * 1000)
        }
        if (triggerCount != null) {
            LazyTimer.setMaxRetries(triggerCount)
        }
        clickGuard.stop()
    }

    fun configureSessionLock(
        triggerDuration: Long?,
        triggerCount: Int?,
        lockTime: Long?
    ) {
        if (lockTime != null) {
            ThrottleController.setIntervalMillis(lockTime * 1000)
        }
        if (triggerDuration != null) {
            ThrottleController.setTimeoutMillis(triggerDuration * 1000)
        }
        if (triggerCount != null) {
            ThrottleController.setMaxRetries(triggerCount)
        }
        sessionGuard.stop()
    }
}

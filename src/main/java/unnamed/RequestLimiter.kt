/*
 * Counts request attempts per path, keeping one TriggerLimiter per path in a concurrent map.
 * recordAttempt creates or reuses that limiter and records on it, and isBlocked asks it whether it
 * is locked. A new limiter copies the companion settings when it is created, so later changes
 * apply only to limiters created afterwards.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/*
* 频率触发限制
* */
class RequestLimiter {
    @JvmField
    val limiters = ConcurrentHashMap<String, TriggerLimiter>()

    /**
     * 清理所有限制计数器。
     */
    fun clearAll() {
        this.limiters.clear()
    }

    /**
     * 检查指定路径是否被阻塞
     */
    fun isBlocked(path: String): Boolean {
        // A path with no recorded attempt has no limiter and is reported as unblocked.
        return limiters[path]?.let { limiter ->
            limiter.isLocked()
        } ?: false
    }

    /**
     * 记录一次请求
     */
    fun recordAttempt(path: String) {
        var limiter = limiters[path]
        if (limiter == null) {
            limiter = TriggerLimiter(blockMillis, maxAttempts, windowMillis)
        }
        // putIfAbsent keeps whichever limiter was stored first, so threads racing on a new path
        // share one counter.
        limiter = limiters.putIfAbsent(path, limiter) ?: limiter
        limiter.record()
    }


    companion object {
        @JvmField
        var windowMillis = 60000L

        @JvmField
        var blockMillis = 60000L

        @JvmField
        var maxAttempts = 1

        @JvmStatic
        fun setWindowMillis(millis: Long) {
            windowMillis = millis
        }

        @JvmStatic
        fun setMaxAttempts(attempts: Int) {
            maxAttempts = attempts
        }

        @JvmStatic
        fun setBlockMillis(millis: Long) {
            blockMillis = millis
        }
    }

}

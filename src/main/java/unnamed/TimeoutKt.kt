/*
 * Adds a time limit to a suspending block. withTimeoutOrNull returns null right away for
 * non-positive limits. Otherwise it wraps the continuation in a DelayedResume, schedules a resume
 * after timeMillis through the context's delay, and runs the block with BlockingRunner. A
 * TimeoutCancellationException becomes null only when it belongs to this call's own DelayedResume.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@PublishedApi
internal fun timeoutException(time: Long, coroutine: Job): TimeoutCancellationException {
    return TimeoutCancellationException("Timed out waiting for $time ms", coroutine)
}


fun <T> runWithTimeout(coroutine: DelayedResume<T>, block: suspend CoroutineScope.() -> T) : Any? {
    // The handle returned by scheduling the resume is passed to registerOnCompletion on the same
    // coroutine.
    coroutine.registerOnCompletion(coroutine.scope.context.getDelay().scheduleResume(coroutine.timeMillis, coroutine, coroutine.context))
    return BlockingRunner.run(coroutine, coroutine, block)
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    if (timeMillis <= 0L) return null

    var coroutine: DelayedResume<T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { cont ->
            val timeoutCoroutine = DelayedResume<T?>(timeMillis, cont)
            coroutine = timeoutCoroutine
            runWithTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Timeouts raised by other, for example nested, timeout coroutines carry a different
        // coroutine and are rethrown.
        if (e.coroutine === coroutine) {
            return null
        }
        throw e
    }
}

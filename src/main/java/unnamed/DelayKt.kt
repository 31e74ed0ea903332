package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until cancelled; the block never resumes the continuation.
 */
suspend fun awaitCancellation(): Nothing = suspendCancellableCoroutine<Nothing> { }

suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * [delay] 将当前协程置为 CancellableContinuation，然后一段时间后 resume
 * [getDelay] 当前协程使用 ContinuationInterceptor 为 DelayScheduler 就用它，否则用 DefaultDelay
* */
internal fun CoroutineContext.getDelay(): DelayScheduler = get(ContinuationInterceptor) as? DelayScheduler ?: DefaultDelay

/**
 * Example: 1.5 ms gives 1, and 0.3 ms also gives 1 instead of 0, so any positive duration still
 * waits; zero or negative gives 0.
 */
internal fun Duration.toDelayMillis(): Long =
    if (this <= Duration.ZERO) 0 else inWholeMilliseconds.coerceAtLeast(1)

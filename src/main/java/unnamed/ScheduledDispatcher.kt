/*
 * Sealed main dispatcher base that also implements TimeoutScheduler and routes scheduleOnTimeout
 * explicitly to TimeoutScheduler's implementation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class ScheduledDispatcher : MainCoroutineDispatcher(), TimeoutScheduler {
    override fun scheduleOnTimeout(time: Long, block: Runnable, command: CoroutineContext): Releasable {
        return super<TimeoutScheduler>.scheduleOnTimeout(time, block, command)
    }
}

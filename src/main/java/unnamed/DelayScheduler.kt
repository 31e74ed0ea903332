package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Provides the ability to schedule a task for execution after a specified delay.
 *
 * Scheduled task can be cancelled via the returned [Releasable] handle.
 */
@ExperimentalMarker
interface DelayScheduler {
    /**
     * Resumes the continuation after timeMillis. There is no default here, so every implementation
     * must supply it.
     */
    public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules the specified [block] for execution after the specified [timeMillis]
     * using the specified [context].
     *
     * Unless overridden, it will be implemented by delegation to [DelayProvider].
     */
    public fun scheduleOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Releasable =
        DelayProvider.get().scheduleOnTimeout(timeMillis, block, context)
}

/*
 * Runs coroutines on a given Executor, and also times delays and timeouts on it when it is a
 * ScheduledExecutorService. Dispatch wraps each block through SharedStateHolder when an instance
 * exists. On rejection it cancels the coroutine's context and sends the original block to
 * Dispatchers.Main. Delays and timeouts fall back to DefaultExecutor when the executor cannot
 * schedule or rejects the task. Equality and hash follow executor identity.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Dispatchers

class ExecutorDispatcher(override val executor: Executor) : BaseExecutorDispatcher(), DelayScheduler {
    init {
        executor.removeFutureOnCancel()
    }

    /**
     * Only an ExecutorService can be shut down; for any other Executor this does nothing.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // When there is no SharedStateHolder instance, the block runs unwrapped.
            val decoratedBlock = SharedStateHolder.instance?.wrap(block) ?: block
            executor.execute(decoratedBlock)
        } catch (e: RejectedExecutionException) {
            SharedStateHolder.instance?.release()
            handleRejection(context, e)
            // The unwrapped block is used here, not the wrapped one.
            Dispatchers.Main.dispatch(context, block)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ExecutorDispatcher &&
                other.executor === executor

    override fun hashCode(): Int =
        System.identityHashCode(executor)

    fun handleRejection(context: CoroutineContext, cause: RejectedExecutionException) {
        context.cancel(CancellationException("The task was rejected", cause))
    }

    fun ScheduledExecutorService.scheduleTask(
        block: Runnable,
        context: CoroutineContext,
        timeMillis: Long
    ) = try {
        schedule(block, timeMillis, TimeUnit.MILLISECONDS)
    } catch (e: RejectedExecutionException) {
        handleRejection(context, e)
        null // null future on exception
    }

    override fun toString(): String = executor.toString()

    /**
     * A null future (no scheduling support, or rejection) falls back to DefaultExecutor.
     * Otherwise, cancelling the continuation also cancels the scheduled future.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = (executor as? ScheduledExecutorService)?.scheduleTask(
            ResumeUndispatchedRunnable(this, continuation), continuation.context, timeMillis
        )
        if (future != null) continuation.cancelFutureOnCancellation(future)
        else DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun scheduleOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Releasable {
        // Follows the same fallback rule as scheduleResumeAfterDelay. A scheduled future is
        // returned wrapped as a FutureDisposableHandle.
        val future = (executor as? ScheduledExecutorService)?.scheduleTask(block, context, timeMillis)
        return if (future != null) FutureDisposableHandle(future) else DefaultExecutor.scheduleOnTimeout(
            timeMillis,
            block,
            context
        )
    }
}

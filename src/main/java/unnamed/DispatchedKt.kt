package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol

internal val UNDEFINED = Symbol("UNDEFINED")

internal val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

/**
 * Resumes this continuation with [result]. A [DispatchedContinuation] is either dispatched,
 * queued on the unconfined event loop, or resumed in place; any other continuation is resumed directly.
 */
fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    // Only a DispatchedContinuation gets dispatch handling; any other continuation resumes on the
    // caller's thread.
    if (this is DispatchedContinuation) {
        // The result becomes state once, so onCancellation travels with it on every path.
        val state = result.toState(onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            // State and mode are written before dispatch hands this object to the dispatcher.
            _state = state
            resumeMode = 1 // cancellable mode
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                // When unconfined loop is active -- queue continuation for execution to avoid stack overflow
                _state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                // Marking a use of the unconfined loop makes it active, so nested resumes take the
                // queueing branch above instead of recursing.
                eventLoop.incrementUseCount(true)
                try {
                    val job = context[Job]
                    if (job != null && !job.isActive) {
                        // the job was cancelled before the continuation could run
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                    } else {
                        val continuationContext = continuation.context
                        // Installs the continuation's thread-context elements for this call;
                        // oldValue is what must be restored afterwards.
                        val oldValue = updateThreadContext(continuationContext, threadContextState)
                        // NO_THREAD_ELEMENTS means nothing was installed, so there is no
                        // undispatched completion to track.
                        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                            updateUndispatchedCompletion(continuation, continuationContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            // Restore here only when no undispatched completion exists or it
                            // agrees to clear; otherwise that completion restores the context.
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(continuationContext, oldValue)
                            }
                        }
                    }
                    // run the unconfined tasks queued while resuming
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    // Throwables from the resume or the queued tasks go to handleFatalException
                    // and are not rethrown.
                    handleFatalException(e, null)
                } finally {
                    // Paired with the increment above, and runs even on failure, so the use count
                    // stays balanced.
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    } else {
        resumeWith(result)
    }
}

/**
 * True only when queued on an already active unconfined loop; false when the queue is empty
 * (nothing runs) or after running in place.
 */
fun DispatchedContinuation<*>.tryResumeUnconfined(): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    return when {
        eventLoop.isUnconfinedQueueEmpty -> false
        // When unconfined loop is active -- dispatch continuation for execution to avoid stack overflow
        eventLoop.isUnconfinedLoopActive -> {
            // Queued to resume with Unit in cancellable mode.
            _state = Unit
            resumeMode = 1
            eventLoop.dispatchUnconfined(this)
            true
        }
        // Otherwise run it right away on the unconfined event loop
        else -> {
            eventLoop.incrementUseCount(true)
            try {
                run()
                while (eventLoop.processUnconfinedEvent()) {}
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
            false
        }
    }
}

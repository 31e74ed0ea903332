/*
 * Resumes a ResumableTask's delegate with the task's taken state, either through the delegate's
 * dispatcher, on the thread's event loop, or directly in the calling thread. dispatchResume
 * chooses the path. resumeInEventLoop queues the task if an unconfined loop is already running,
 * and otherwise runs it and drains the queue. resumeWithResult turns the state into a Result.
 * Modes 1 and 2 count as cancellable, and only mode 2 as reusable.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * Dispatch needs a mode other than 4, a DispatchedContinuation delegate, and agreement with
 * resumeMode on cancellability; mode 4 always resumes directly as undispatched.
 */
internal fun <T> ResumableTask<T>.dispatchResume(mode: Int) {
    val delegate = delegate()
    val useMode = mode == 4
    if (!useMode && delegate is DispatchedContinuation<*> && isCancellableMode(mode) == isCancellableMode(resumeMode)) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeInEventLoop()
        }
    } else {
        resumeWithResult(delegate, useMode)
    }
}

internal fun isCancellableMode(mode: Int): Boolean =
    mode == 1 || mode == 2

internal fun isReusableMode(mode: Int): Boolean =
    mode == 2

internal fun <T> ResumableTask<T>.resumeWithResult(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception)
    else Result.success(getSuccessfulResult(state))
    // The undispatched path requires a DispatchedContinuation delegate, and the cast fails
    // otherwise. Thread context is restored afterwards unless an undispatched completion declines
    // to clear it.
    if (undispatched) {
        val dc = delegate as DispatchedContinuation<T>
        val continuation = dc.continuation
        val continuationContext = dc.threadContextState
        val context = continuation.context
        val oldValue = prepareThreadContext(context, continuationContext)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.findUndispatchedCompletion(context, oldValue)
        } else null
        try {
            dc.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun ResumableTask<*>.resumeInEventLoop() {
    val eventLoop = EventLoopHolder.eventLoop
    if (eventLoop.isUnconfinedLoopActive()) {
        eventLoop.dispatchUnconfined(this)
    } else {
        // The count is lowered in the finally below, so it stays balanced even if the resume
        // throws.
        eventLoop.incrementUseCount(true)
        try {
            resumeWithResult(delegate(), true)
            while (eventLoop.processUnconfinedEvent()) {
                // process queued events until none are left
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

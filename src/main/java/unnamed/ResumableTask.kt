package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutinesInternalError

/**
 * Task that resumes its [delegate] continuation with the taken state when it is run.
 */
abstract class ResumableTask<T>(@JvmField var resumeMode: Int) : oj6() {
    /**
     * Continuation that is resumed when this task runs.
     */
    public abstract fun delegate(): Continuation<T>

    /**
     * Called with the taken state when the job of the continuation is no longer active
     * and [resumeMode] is cancellable.
     *
     * @param cause The cancellation exception of the job.
     */
    open fun onCancelledTaken(takenState: Any?, cause: Throwable?) {}

    /**
     * Takes the state of the current task.
     */
    public abstract fun takeState(): Any?

    /**
     * Extracts "raw" exceptional result from the given [state].
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? qi0)?.a

    /**
     * Extracts result from the given [state].
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * taskContext.Z() is called exactly once on both the normal path and the failure path, and a
     * throw from it is passed to handleFatalException.
     */
    override fun run() {
        val taskContext = this.b
        try {
            val delegate = delegate() as x31<T>
            val continuation = delegate.e
            val countOrElement = delegate.g
            val context = continuation.context
            // Install the thread context of the continuation while it is resumed
            val oldValue = ul6.c(context, countOrElement)
            // undispatchedCompletion stays null when ul6.c returned ul6.a_4; in that case the
            // finally block always restores.
            val undispatchedCompletion =
                if (oldValue !== ul6.a_4) co0.g(continuation, context, oldValue) else null
            try {
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(state)

                /*
                 * An exception the continuation was resumed with dominates cancellation.
                 */
                val job = if (exception == null && b41.b(resumeMode)) context[c33.R0] else null
                if (job != null && !job.isActive) {
                    val cause = job.r()
                    // The taken state is handed to onCancelledTaken before the continuation is
                    // resumed with the job's cause.
                    onCancelledTaken(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // Runs on both the resume path and the throwing path; it is skipped only when
                // undispatchedCompletion exists and Y0() is false.
                if (undispatchedCompletion == null || undispatchedCompletion.Y0()) {
                    ul6.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            runCatching { taskContext.Z() }.fold(
                onSuccess = { handleFatalException(e, null) },
                onFailure = { handleFatalException(e, it) }
            )
            return
        }

        runCatching { taskContext.Z() }.fold(
            onSuccess = { handleFatalException(null, null) },
            onFailure = { handleFatalException(null, it) }
        )
    }

    /**
     * Does nothing when both arguments are null. When both are set, the finally exception becomes
     * suppressed under the main one. cause is non-null by then, so !! cannot throw.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }

        val cause = exception ?: finallyException
        val reason = "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        ho0.a(delegate().context, CoroutinesInternalError(reason, cause!!))
    }
}

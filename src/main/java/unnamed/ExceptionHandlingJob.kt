package unnamed

import kotlin.coroutines.CoroutineContext

// Coroutine that passes its unhandled exceptions to the context's exception handling.
private open class ExceptionHandlingJob(
    parentContext: CoroutineContext, active: Boolean
) : CoroutineScopeBase<Unit>(parentContext, initParentJob = true, active = active) {

    /**
     * Every exception that reaches here goes to the context's handling, and true reports it as
     * handled.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}

package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Passes [exception] to the [CoroutineErrorHandler] of [context]. Without such a handler, or when
 * the lookup or the handler throws, the exception goes to [handleCoroutineExceptionImpl] instead.
 */
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineErrorHandler]?.let {
            it.handleException(context, exception)
            // Returning here keeps the fallback from handling the same exception a second time.
            return
        }
    } catch (t: Throwable) {
        // Merged so that neither the original exception nor the handler's failure is lost.
        handleCoroutineExceptionImpl(context, mergeExceptions(exception, t))
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

/**
 * Returns [originalException] when both are the same instance, otherwise a [RuntimeException]
 * caused by [thrownException] with [originalException] added as suppressed.
 */
@PublishedApi
internal fun mergeExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // Throwable.addSuppressed rejects the exception itself as an argument, so the same instance is
    // returned unchanged.
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}

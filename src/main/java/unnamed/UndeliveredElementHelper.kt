/*
 * Runs a handler for an element that was never delivered. Any failure is passed, together with the
 * coroutine context, to handleCoroutineException.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.UndeliveredElementException

internal fun onCancellation(handler: UnaryFunction<Any, Unit>, element: Any, context: CoroutineContext): UnaryFunction<Throwable, Unit> {
    // The cancellation cause is ignored; only the element and the context are used.
    return UnaryFunction { reportUndeliveredElement(handler, element, context); Unit }
}


internal fun reportUndeliveredElement(
    block: UnaryFunction<Any, Unit>,
    element: Any,
    context: CoroutineContext
) {
    val ex = callUndeliveredElement(block, element)
    ex?.let {
        handleCoroutineException(context, ex)
    }
}


internal fun callUndeliveredElement(
    block: UnaryFunction<Any, Unit>,
    element: Any,
    undeliveredElementException: UndeliveredElementException? = null
): UndeliveredElementException? {

    try {
        block.invoke(element)
    } catch (ex: Throwable) {
        // An existing exception collects later failures as suppressed ones. For example, a first
        // failure ex1 yields E1 caused by ex1; a later failure ex2 passed in with E1 is added to
        // E1, and E1 is returned. If the new failure is E1's own cause, a fresh exception is
        // returned instead.
        if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
            addSuppressedException(undeliveredElementException, ex)
        } else {
            return UndeliveredElementException(
                "Exception in undelivered element handler for $element", ex
            )
        }
    }
    return undeliveredElementException
}

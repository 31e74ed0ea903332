/*
 * Converts between Result and an untyped state. Failures become HandledCause, and successes stay
 * as the raw value, optionally wrapped with a cancellation handler. recoverState turns a
 * HandledCause back into a failure and casts any other state to a success.
 */
package unnamed

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
fun <R> recoverState(state: Any?, uCont: Continuation<R>): Result<R> =
    when (state) {
        is HandledCause -> Result.failure(state.cause)
        else -> Result.success(state as R)
    }

internal fun <T> Result<T>.toFailure(caller: CancellableContinuation<*>): Any? {
    val exception = exceptionOrNull()
    return if (exception == null) getOrNull() else
        HandledCause(exception)
}

internal fun <T> Result<T>.wrapCancellable(onCancellation: UnaryFunction<Throwable, Unit>? = null): Any? =
    fold(
        onSuccess = {
            if (onCancellation == null) it else CompletedWithCancellation(
                result = it,
                onCancellation = onCancellation
            )
        },
        onFailure = { HandledCause(it) }
    )

/*
 * A scoped coroutine that declines every child's cancellation cause by returning false from
 * childCancelled.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

private class NonCancellableSuspend<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopedCoroutine<T>(context, uCont) {
    override fun childCancelled(cause: Throwable): Boolean = false
}

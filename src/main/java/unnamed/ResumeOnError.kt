/*
 * Throwable handler that passes the throwable, possibly null, to the wrapped continuation's
 * cancelChannel.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class ResumeOnError(val continuation: Continuation<Any?>) :
    UnaryFunction<Throwable?, Unit> {
    override fun invoke(p1: Throwable?): Unit {
        continuation.cancelChannel(p1)
        return Unit
    }
}

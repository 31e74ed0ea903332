/*
 * Completion handler that passes the cause to cancelChannel on every continuation in jobs, even
 * after one of them throws. The first failure is rethrown at the end, with any later ones attached
 * to it as suppressed.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.coroutines.Continuation

internal class InvokeAllOnCompletion(
    @JvmField val jobs: Array<Continuation<*>>,
) : Lambda<Unit>(1),
    UnaryFunction<Throwable?, Unit> {
    public override fun invoke(t: Throwable?) {
        var exception: Throwable? = null
        for (job in jobs) {
            runCatching { job.cancelChannel(t) }
                .onFailure {
                    if (exception == null) {
                        exception = it
                    } else {
                        exception?.addSuppressed(it)
                    }
                }
        }
        exception?.also { throw it }
    }
}

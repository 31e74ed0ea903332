/*
 * A handler that cancels the held future, without interrupting it, only when it is invoked with a
 * non-null cause.
 */
package unnamed

import java.util.concurrent.Future

private class FutureCanceller(
    private val future: Future<*>
) : BaseState() {
    override fun invoke(cause: Throwable?) {
        if (cause != null) future.cancel(false)
    }
}

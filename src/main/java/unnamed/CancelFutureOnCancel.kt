/*
 * Cancels the held Future without interrupting it when invoked with a non-null cause; a null cause
 * does nothing.
 */
package unnamed

import java.util.concurrent.Future

internal class CancelFutureOnCancel(
    val future: Future<*>
) : j20() {
    override fun a(cause: Throwable?) {
        if (cause != null) future.cancel(false)
    }

    override fun invoke(cause: Throwable?) {
        a(cause)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}

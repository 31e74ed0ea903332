/*
 * Adapts a Future to Releasable; dispose cancels it without interrupting a task that is already
 * running.
 */
package unnamed

import java.util.concurrent.Future

internal class FutureDisposableHandle(private val future: Future<*>) : Releasable {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}

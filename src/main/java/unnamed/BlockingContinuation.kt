/*
 * Stores a Unit coroutine's result under this object's lock and wakes every thread waiting on that
 * monitor; its context is empty.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private class BlockingContinuation : Continuation<Unit> {
    var result: Result<Unit>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        synchronized(this) {
            this.result = result
            (this as Object).notifyAll()
        }
    }
}

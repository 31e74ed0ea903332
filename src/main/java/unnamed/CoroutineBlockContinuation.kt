/*
 * Holds a suspend block and its argument and is its own continuation. resumeWith drops the
 * continuation reference and stores the result, and the context is always empty.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CoroutineBlockContinuation<T, R>(
    public var block: suspend SealedBase<T, R>.(T) -> R,
    public var value: T
) : SealedBase<T, R>(), Continuation<R> {
    private var continuation: Continuation<Any?>? = this as Continuation<Any?>
    private var result: Result<Any?> = kotlin.a.a()
    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        continuation = null
        this.result = result
    }

}

/*
 * Starts a producer coroutine that owns a channel, and lets producer code suspend until that
 * channel's wait ends. produce fixes the overflow policy to SUSPEND, the start mode to DEFAULT and
 * the completion handler to none, then hands off to produceImpl. produceImpl builds the channel,
 * merges the contexts, wraps both in the coroutine and starts it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the callback passed to a resumes it. block sits in finally, so it runs whether
 * the wait ends by resumption or by cancellation.
 */
public suspend fun h75<*>.awaitClose2(block: () -> Unit): Unit {
    // Throws IllegalStateException unless the current coroutine context's element under c33.R0 is
    // this same receiver.
    check(kotlin.coroutines.coroutineContext[c33.R0] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            a { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}

public fun <E> lo0.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: suspend h75<E>.() -> Unit
): bh5<E> =
    produceImpl(
        context = context,
        capacity = capacity,
        onBufferOverflow = BufferOverflow.SUSPEND,
        start = CoroutineStart.DEFAULT,
        onCompletion = null,
        block = block
    )

public fun <E> lo0.produceImpl(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend h75<E>.() -> Unit
): bh5<E> {
    // mask 4 leaves the third argument at its default
    val channel = a60.b(capacity, onBufferOverflow, null, 4, null)
    val newContext = co0.d(this, context)
    val coroutine = g75<E>(newContext, channel)
    // The handler is attached before the coroutine starts, so it is in place before block can run.
    onCompletion?.let { coroutine.O(it) }
    coroutine.W0(start, coroutine, block)
    return coroutine
}

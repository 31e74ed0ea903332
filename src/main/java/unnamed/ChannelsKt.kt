/*
 * Extension helpers that drain a channel and then cancel it, whether the loop finishes or throws.
 * cancelConsumed turns an optional failure into the cancellation cause. consumeEachIterator and
 * toList call it from a finally block, while consumeEach cancels the job of a CancellableChannel
 * directly.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    var t: CancellationException? = null
    if (cause != null) {
        if (cause is CancellationException) {
            t = cause
        }
        if (t == null) {
            // A failure that is not a cancellation is wrapped, so the channel gets a
            // CancellationException with the original error as its cause; a null cause cancels
            // with no cause.
            t = createCancellationException("Channel was consumed, consumer had failed", cause)
        }
    }
    this.cancel(t)
}

suspend fun <E> CancellableChannel<E>.consumeEach(action: (E) -> Unit) {
    val channel = job
    try {
        for (element in channel) action(element)
    } catch (e: Throwable) {
        channel.cancel()
        throw e
    }
    channel.cancel()
}


suspend fun <E> ReceiveChannel<E>.consumeEachIterator(action: (E) -> Unit) {
    var cause: Throwable? = null
    try {
        for (element in this) action(element)
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        cancelConsumed(cause)
    }
}


suspend fun <E> ReceiveChannel<E>.toList(): List<E> {
    val destination = ArrayList<E>()
    var list = emptyList<E>()
    var cause: Throwable? = null
    try {
        for (element in this) destination.add(element)
        // The copy is made only after the loop ends, so on failure the exception propagates and no
        // partial list is returned.
        list = destination.toList()
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        cancelConsumed(cause)
    }
    return list
}

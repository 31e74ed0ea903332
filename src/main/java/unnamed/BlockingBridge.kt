package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Runs a blocking [block] on the current thread; an interruption caused by the
 * cancellation of the given context is rethrown as a [CancellationException].
 */
object BlockingBridge {

    fun <T> runBlocking(coroutineContext: CoroutineContext, block: () -> T): T {
        return runBlockingInterruptible(coroutineContext, block)
    }

    fun <T> runBlockingInterruptible(
        coroutineContext: CoroutineContext, block: () -> T
    ): T {
        try {
            val handler = InterruptOnCancelHandler(coroutineContext.handleOf())
            handler.register()
            try {
                return block()
            } finally {
                // Disposed in finally so the handler is released whether the block returns or
                // throws.
                handler.dispose()
            }
        } catch (e: InterruptedException) {
            // An InterruptedException from registration or from the block becomes a
            // CancellationException, keeping the interrupt as its cause.
            throw CancellationException("Blocking call was interrupted due to parent cancellation")
                .apply { initCause(e) }
        }
    }

}

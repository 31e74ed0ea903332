package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector decorating the [downstream] collector ensuring that the consumer cannot emit items beyond the scope lifetime.
 */
internal class CancellableCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws CancellationException before delivery if the collecting job is no longer active.
        coroutineContext.ensureActive()
        downstream.emit(value)
    }
}

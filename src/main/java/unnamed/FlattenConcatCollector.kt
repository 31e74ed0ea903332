/*
 * Collects a flow of flows by emitting each inner flow fully into the downstream collector before
 * taking the next, so their order is kept.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector

private class FlattenConcatCollector<T>(
    @JvmField val downstream: FlowCollector<T>
) : FlowCollector<Flow<T>> {
    override suspend fun emit(value: Flow<T>) {
        emitConcat(value)
    }

    suspend fun emitConcat(flow: Flow<T>) {
        downstream.emitAll(flow)
    }
}

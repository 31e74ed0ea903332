/*
 * Adapts a Flow to ValueSource, routing collection through CancellableCollector so emissions stop
 * once the collecting coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal class CancellableFlowWrapper<T>(private val flow: Flow<T>) : ValueSource<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(CancellableCollector(collector))
    }
}

/*
 * Wraps a SharedFlow so collecting passes each collector through ActionCollector with the given
 * action; all other SharedFlow members delegate to the wrapped flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

private class SubscribedSharedFlow<T>(
    private val sharedFlow: SharedFlow<T>,
    private val action: BinaryFunction<FlowCollector<T>, Continuation2<Unit>, Any?>,
) : SharedFlow<T> by sharedFlow {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        sharedFlow.collect(ActionCollector(collector, action))
    }
}

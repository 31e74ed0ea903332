/*
 * Presents two upstream flows and a three-argument transform as one Flow. Each collection opens a
 * coroutine scope, builds a CombinedFlowCollector from the downstream collector, both flows and
 * the transform, and calls its onUpstreamFinished for each value the first flow emits.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCombiner(
    private val first: Flow<Any?>,
    private val second: Flow<Any?>,
    private val transform: TripleFunction<Any?, Any?, Continuation<Unit>, Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope {
            val foldedCollector = CombinedFlowCollector(collector, first, second, transform)
            first.collect { foldedCollector.onUpstreamFinished(initialJob) }
        }
    }
}

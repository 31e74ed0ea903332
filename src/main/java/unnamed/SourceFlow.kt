/*
 * Each collect call wraps the source and collector in a new ScopedFlowSuspendLambda run through
 * CoroutineRunner.runScoped.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class SourceFlow(private val source: TripleFunction<*, *, *, *>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector2<Any?>) {
        CoroutineRunner.runScoped(ScopedFlowSuspendLambda(source, collector, null))
    }
}

/*
 * Builds a channel-backed flow on top of an upstream flow, and subclasses define how upstream
 * values reach a collector through collectUpstream. When capacity is -3, collect takes a fast
 * path. If the flow's context adds nothing to the caller's, upstream runs directly. If only
 * non-dispatcher elements differ, the context is switched without dispatching. In every other case
 * ChannelFlow's channel-based collect is used, and collectTo feeds the producer side through a
 * ChannelCollector.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * A [ChannelFlow] that takes its values from an upstream [flow].
 */
internal abstract class ChannelFlowBase<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Collects the upstream into the given [scope].
     */
    override suspend fun collectTo(scope: ChannelSource<T>) =
        collectUpstream(ChannelCollector(scope))

    /**
     * Called both with the caller's own collector on the fast paths and with a channel-backed
     * collector from collectTo.
     */
    abstract suspend fun collectUpstream(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // capacity -3: collect without going through a channel when the context allows it
        if (capacity == -3) {
            val currentContext = coroutineContext
            val newContext = currentContext + context
            // Equal contexts mean nothing changes, so upstream runs in the caller's coroutine with
            // no channel or context switch.
            if (newContext == currentContext) {
                collectUpstream(collector)
                return
            }
            // Same interceptor means only elements such as job or name differ, so no thread hop is
            // needed and the block runs undispatched in newContext.
            if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        super.collect(collector) // general implementation
    }

    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        // The collector is wrapped using the caller's context, captured before switching to
        // newContext.
        val safeCollector = collector.safeCollector(coroutineContext)
        withContextUndispatched(newContext, block = { wrappedCollector ->
            collectUpstream(wrappedCollector)
        }, value = safeCollector)
    }

    /**
     * Shows the upstream flow followed by the channel flow's own description.
     */
    override fun toString(): String = "$flow -> ${super.toString()}"
}

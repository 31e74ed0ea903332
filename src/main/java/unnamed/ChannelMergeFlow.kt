/*
 * Merges several flows into one: each flow is collected in its own coroutine inside the producer
 * scope, and every value goes into one shared channel, so values interleave in arrival order. The
 * class builds on the coroutines library's internal ChannelFlow, which supplies buffering and
 * operator fusion. create rebuilds the flow with new settings, and produceImpl starts the producer
 * that runs collectTo.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
public class ChannelMergeFlow<T> constructor(
    private val flows: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(
    context,
    capacity,
    onBufferOverflow
) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        // A single SendingCollector is shared by all child collectors, and each emit sends into
        // the scope's channel, so backpressure follows the configured capacity and overflow
        // policy.
        val collector: SendingCollector<T> = SendingCollector<T>(scope)

        for (flow: Flow<T> in flows) {
            // collectTo returns right after launching. produce closes the channel only after these
            // children finish, and a failure in one child cancels the producer and its siblings.
            scope.launch {
                flow.collect(collector)
            }
        }
    }

    /**
     * ChannelFlow calls this when operators such as buffer or flowOn fuse with this flow; the same
     * flows are kept.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelMergeFlow(flows, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> = scope.produce<T>(
        context = this@ChannelMergeFlow.context,
        capacity = this@ChannelMergeFlow.capacity,
        onBufferOverflow = this@ChannelMergeFlow.onBufferOverflow,
        block = collectToFun
    )
}

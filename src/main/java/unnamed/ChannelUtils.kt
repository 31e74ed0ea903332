/*
 * Flow helpers. toStateFlow stores a null initial value as NullValue.INSTANCE before building a
 * StateFlowImpl. fuseFlow decides whether a ValueProvider needs a channel-backed buffer.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

internal fun <T : Any> toStateFlow(value: T?): SettableValue<T> =
    StateFlowImpl((value ?: NullValue.INSTANCE) as Any) as SettableValue<T>

internal val NONE = SymbolWrapper("NONE")

internal val PENDING = SymbolWrapper("PENDING")

internal fun <T> ValueProvider<T>.fuseFlow(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
    // For example, capacity 64, or capacity 1 with SUSPEND, falls to the else branch and is
    // wrapped by ChannelFlowBuilder.
    return when {
        // These buffer settings need no fusion, the flow is returned as it is
        (capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST -> this
        else ->  ChannelFlowBuilder.build(this, context, capacity, onBufferOverflow)
    }
}

/*
 * Bundles an upstream flow with an extra buffer capacity, an overflow policy and a coroutine
 * context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

internal class BufferedFlowConfig<T>(
    val upstream: Flow<T>,
    val extraBufferCapacity: Int,
    val onBufferOverflow: BufferOverflow,
    val context: CoroutineContext
)

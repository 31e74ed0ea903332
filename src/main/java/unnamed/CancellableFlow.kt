/*
 * Forwards each collect call unchanged to the wrapped CollectableFlow, so emissions and errors are
 * exactly its own. Fusing with a new context, capacity or overflow policy goes through fuseFlow,
 * with this wrapper as the source.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancellableFlow<T>(private val flow: CollectableFlow<T>, private val job: Job?) :
    CollectableFlow<T>, ValueSource<T>, FusableFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return fuseFlow(this, context, capacity, onBufferOverflow)
    }
}

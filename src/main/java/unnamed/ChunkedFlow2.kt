/*
 * Wraps an upstream flow; each collect routes upstream values through a DropFlowCollector given
 * chunkSize and the downstream collector.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

class ChunkedFlow2(val upstream: Flow<Any?>, val chunkSize: Int): Flow<Any?> {

    override suspend fun collect(collector: cm1<Any?>) {
        // A new counter per collect keeps separate collections from sharing one count.
        val index: Ref.IntRef = Ref.IntRef()
        this.upstream.collect(DropFlowCollector(index, this.chunkSize, collector))
    }

}

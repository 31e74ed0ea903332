package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * A flow containing a single value.
 */
public class SingleValueFlow(private val block: () -> Any?) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // block runs again on every collect, and its single result is emitted even when it is
        // null.
        collector.emit(block())
    }
}

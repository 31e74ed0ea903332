package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

// Emits every value of the source together with its running index
public class CountingFlow<T : Any>(
    private val source: Flow<T>
) : Flow<IndexedItem<T>> {

    override suspend fun collect(collector: FlowCollector2<IndexedItem<T>>) {
        // Each collect call gets its own counter, starting at 0.
        val index = Ref.IntRef()
        this.source.collect(IndexingCollector(collector, index))
    }
}

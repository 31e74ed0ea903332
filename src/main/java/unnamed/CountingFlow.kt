package unnamed

import kotlin.jvm.internal.Ref

// Emits every value of the source together with its running index
public class CountingFlow<T : Any>(
    private val source: Flow2<T>
) : Flow2<IndexedItem<T>> {

    override suspend fun collect(collector: FlowCollector2<IndexedItem<T>>) {
        // Each collect call gets its own counter, starting at 0.
        val index = Ref.IntRef()
        this.source.collect(IndexingCollector(collector, index))
    }
}

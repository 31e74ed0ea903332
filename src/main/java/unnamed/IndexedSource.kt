package unnamed


import kotlin.sequences.Sequence as Flow
/**
 * A flow that also exposes the flow behind each index, typed only as Flow<*>.
 */
interface IndexedSource<T> : Flow<T> {

    /**
     * Returns the [Flow] for the given index.
     */
    fun sourceAt(index: Int): Flow<*>
}

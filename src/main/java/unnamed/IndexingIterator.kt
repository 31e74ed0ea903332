/*
 * Wraps an iterator so each element comes paired with its zero-based position. If the counter
 * wraps negative past Int.MAX_VALUE, it is reported as an index overflow.
 */
package unnamed

public class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedEntry<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedEntry<T> {
        val current = index++
        if (current < 0) CollectionHelpers.throwIndexOverflow()
        return IndexedEntry(current, iterator.next())
    }
}

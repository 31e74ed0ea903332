/*
 * Each call to iterator builds a fresh iterator from the factory and wraps its items.
 */
package unnamed

internal class IteratorSequence<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<WrappedItem<T>> {
    override fun iterator(): Iterator<WrappedItem<T>> = WrappingIterator(iteratorFactory())
}

package unnamed

import java.util.NoSuchElementException

/**
 * A sequence that returns at most [count] values from the underlying [sequence].
 *
 * It makes sure that it iterates the underlying [sequence] only as far as needed to return [count] values,
 * but not further.
 */
internal class TakeSequence<T>(
    private val sequence: Flow<T>,
    private val count: Int
) : Flow<T>, IndexedSource<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            // After count values this throws without advancing the source.
            if (left == 0)
                throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            // left is tested first, so the source's hasNext is never called once count is used up.
            return left > 0 && iterator.hasNext()
        }
    }

    /** Returns the values after the first [index] ones, up to [count]. **/
    override fun sourceAt(index: Int): Flow<T> {
        // With count 5, sourceAt(2) yields at most three values; any index of 5 or more yields
        // nothing.
        return if (index >= count) {
            emptySequence()
        } else {
            DropSequence(sequence, index, count)
        }
    }
}

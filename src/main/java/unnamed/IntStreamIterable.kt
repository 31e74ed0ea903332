/*
 * Wraps an IntStream as an IterableSource; since iterator() is terminal on the stream, only one
 * iteration works.
 */
package unnamed

import java.util.stream.IntStream

internal class IntStreamIterable(private val stream: IntStream) : IterableSource<Int> {
    override fun iterator(): Iterator<Int> {
        return stream.iterator()
    }
}

/*
 * Adapts a LongStream to vw5<Long> by returning the stream's own iterator, so it can be iterated
 * only once.
 */
package unnamed

import java.util.stream.LongStream

internal class LongStreamIterable(private val longStream: LongStream) : vw5<Long> {

    override fun iterator(): Iterator<Long> {
        val ol = longStream.iterator()
        return ol
    }
}

/*
 * Presents a DoubleStream as a Sequence of boxed Double values; the stream can be iterated only
 * once.
 */
package unnamed


import kotlin.sequences.Sequence as Flow
import java.util.stream.DoubleStream

class DoubleStreamIterable(private val stream: DoubleStream) : Flow<Double> {
    override fun iterator(): Iterator<Double> {
        return stream.iterator()
    }
}

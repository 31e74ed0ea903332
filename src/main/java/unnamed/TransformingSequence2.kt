/*
 * Lazily maps each element together with its zero-based position. Each iteration starts a fresh
 * underlying iterator and counter.
 */
package unnamed

public class TransformingSequence2<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (Int, T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        var index = 0

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            // After Int.MAX_VALUE elements, index wraps negative and the next call throws.
            val current = index++
            // 索引溢出
            if (current < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            return transformer.invoke(current, iterator.next())
        }

    }

}

/*
 * Lazily flattens a sequence by transforming each source element and draining the iterator made
 * from that result before moving on. Each call to iterator() builds a new FlatteningIterator over
 * a fresh source iterator. Inside it, hasNext and next both go through advance, which keeps the
 * current non-empty inner iterator in itemIterator. Calling hasNext several times therefore
 * consumes nothing.
 */
package unnamed


import kotlin.sequences.Sequence as vw5
/**
 * A sequence which applies the given [transformer] function to the values in the underlying
 * [sequence], maps each result to an iterator with [iterator] and yields the elements of those
 * iterators in turn.
 */
internal class TransformingSequence<T, R, E> constructor(
    private val sequence: vw5<T>,
    private val transformer: UnaryFunction<in T, out R>,
    private val iterator: UnaryFunction<in R, out Iterator<E>>
) : vw5<E> {

    override fun iterator(): Iterator<E> = FlatteningIterator(sequence.iterator(), transformer, iterator)

    private class FlatteningIterator<T, R, E>(
        private val sourceIterator: Iterator<T>,
        private val transformer: UnaryFunction<in T, out R>,
        private val iterator: UnaryFunction<in R, out Iterator<E>>) : Iterator<E> {
        private var itemIterator: Iterator<E>? = null


        // For example, with source [a, b], where a maps to an empty iterator and b to [1], advance
        // discards a's iterator, stores b's and returns true. After 1 is taken, it clears b's
        // iterator, finds the source exhausted and returns false.
        private fun advance(): Boolean {
            // Dropping an exhausted inner iterator lets the loop fetch the next source element.
            if (itemIterator?.hasNext() == false) itemIterator = null

            while (itemIterator == null) {
                if (!sourceIterator.hasNext()) {
                    return false
                } else {
                    val element = sourceIterator.next()
                    val t = transformer.invoke(element)
                    val nextItemIterator = iterator.invoke(t)
                    if (nextItemIterator.hasNext()) {
                        itemIterator = nextItemIterator
                        return true
                    }
                }
            }

            // Reached only when the current inner iterator still has elements, such as on a
            // repeated hasNext.
            return true
        }

        override fun hasNext(): Boolean = advance()

        override fun next(): E {
            if (!advance()) throw NoSuchElementException()
            // The assertion holds because a true result from advance leaves itemIterator set and
            // not yet exhausted.
            return itemIterator!!.next()
        }
    }

}

package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over an array.
 *
 * @property array the array to iterate over.
 */
private class BooleanArrayIterator(private val array: BooleanArray) : au() {
    /**
     * The current iteration index.
     */
    private var index = 0

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext() = index < array.size

    /**
     * Returns the next element in the iteration.
     */
    override fun nextBoolean(): Boolean {
        try {
            return array[index++]
        } catch (exception: ArrayIndexOutOfBoundsException) {
            // index++ already ran, so undo it. hasNext then stays false and every later call
            // throws the same way.
            index--
            throw NoSuchElementException(exception.message)
        }
    }
}

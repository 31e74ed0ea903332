/*
 * Walks a DoubleArray from its start, returning each element as a primitive double.
 */
package unnamed

import java.util.NoSuchElementException

private class DoubleArrayIterator(private val array: DoubleArray) : DoubleElementIterator() {
    private var index = 0
    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at array.size, so later calls fail the same way.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = index < array.size
}

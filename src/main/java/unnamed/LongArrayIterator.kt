/*
 * Iterates a LongArray from index 0 without boxing. Reading past the end throws
 * NoSuchElementException and restores the index, so hasNext stays false.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongArrayIterator(private val array: LongArray) : LongIterator() {
    private var index = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

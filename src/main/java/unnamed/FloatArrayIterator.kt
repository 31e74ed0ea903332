/*
 * Iterates a FloatArray front to back. A read past the end restores the index and rethrows the
 * error as NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

private class FloatArrayIterator(private val array: FloatArray) : FloatIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextFloat(): Float {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

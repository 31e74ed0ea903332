/*
 * Iterates a byte array one byte at a time. Reading past the end undoes the increment and throws
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

private class ByteArrayIterator(private val bytes: ByteArray) : ByteIterator() {
    private var position = 0

    override fun nextByte(): Byte = try {
        bytes[position++]
    }
    catch (e: ArrayIndexOutOfBoundsException) {
        position--
        throw NoSuchElementException(e.message)
    }

    override fun hasNext(): Boolean = position < bytes.size
}
